/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for this
 * module's layouts, so the data binding library can build a ViewDataBinding for an inflated view.
 * A static SparseIntArray turns each R.layout id into a local id from 1 to 126. getDataBinder
 * switches on that local id, then checks the root view's tag to choose and construct the matching
 * binding class, including right-to-left variants for two layouts. getLayoutId runs the reverse
 * path, from a tag string back to the R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString names bindable property ids through InnerBrLookup. collectDependencies
 * returns two further mappers that the library can also consult.
 */
package lib.wordbit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.wordbit.databinding.ActivityChooseGameBindingImpl;
import lib.wordbit.databinding.ActivityCommonMistakesBindingImpl;
import lib.wordbit.databinding.ActivityCommonMistakesGetHintBindingImpl;
import lib.wordbit.databinding.ActivityDeliveryOthersBindingImpl;
import lib.wordbit.databinding.ActivityEditBackgroundBindingImpl;
import lib.wordbit.databinding.ActivityExampleGameBindingImpl;
import lib.wordbit.databinding.ActivityExampleGameBindingLdrtlImpl;
import lib.wordbit.databinding.ActivityGameIntroBindingImpl;
import lib.wordbit.databinding.ActivityGameSettingsBindingImpl;
import lib.wordbit.databinding.ActivityHintRewardBindingImpl;
import lib.wordbit.databinding.ActivityLeaderBoardBindingImpl;
import lib.wordbit.databinding.ActivityLearnStatisticsBindingImpl;
import lib.wordbit.databinding.ActivityMatchingGameBindingImpl;
import lib.wordbit.databinding.ActivityMemoDeliveryBindingImpl;
import lib.wordbit.databinding.ActivityMistakesResultBindingImpl;
import lib.wordbit.databinding.ActivityMyMemoDeliverySettingBindingImpl;
import lib.wordbit.databinding.ActivityOverlayLoadingBindingImpl;
import lib.wordbit.databinding.ActivityOverlaySelectBindingImpl;
import lib.wordbit.databinding.ActivityPreviewMatchingGameBindingImpl;
import lib.wordbit.databinding.ActivityReviewBindingImpl;
import lib.wordbit.databinding.ActivityReviewNotifySettingBindingImpl;
import lib.wordbit.databinding.ActivitySelectCategoryBindingImpl;
import lib.wordbit.databinding.ActivitySettingBindingImpl;
import lib.wordbit.databinding.ActivityTtsSettingBindingImpl;
import lib.wordbit.databinding.ActivityUserEditBindingImpl;
import lib.wordbit.databinding.ActivityUserListBindingImpl;
import lib.wordbit.databinding.ActivityWaddleGetHintBindingImpl;
import lib.wordbit.databinding.BubbleTodayCountBindingImpl;
import lib.wordbit.databinding.ContinuousUsePopupBindingImpl;
import lib.wordbit.databinding.DialogDeliverySettingBindingImpl;
import lib.wordbit.databinding.DialogExamGuideBindingImpl;
import lib.wordbit.databinding.DialogHanjaSetting2BindingImpl;
import lib.wordbit.databinding.DialogHanjaSettingBindingImpl;
import lib.wordbit.databinding.DialogHanjaWriterBindingImpl;
import lib.wordbit.databinding.DialogInfoPopupReward1BindingImpl;
import lib.wordbit.databinding.DialogLockscreenPermissionBindingImpl;
import lib.wordbit.databinding.DialogMatchGamePickerBindingImpl;
import lib.wordbit.databinding.DialogMatchGuideBindingImpl;
import lib.wordbit.databinding.DialogReviewGuideBindingImpl;
import lib.wordbit.databinding.DialogSelectCategoryBindingImpl;
import lib.wordbit.databinding.DialogSelectDeliveryBindingImpl;
import lib.wordbit.databinding.DialogSelectListBindingImpl;
import lib.wordbit.databinding.DialogSelectReviewItemBindingImpl;
import lib.wordbit.databinding.DialogSelectViewInBindingImpl;
import lib.wordbit.databinding.DialogUsingTimeSettingBindingImpl;
import lib.wordbit.databinding.FragmentCategoriesBindingImpl;
import lib.wordbit.databinding.FragmentCategoryItemsDialogBindingImpl;
import lib.wordbit.databinding.FragmentCommonMistakesPauseDialogBindingImpl;
import lib.wordbit.databinding.FragmentCommonMistakesResetConfirmDialogBindingImpl;
import lib.wordbit.databinding.FragmentCommonMistakesTutorialDialogBindingImpl;
import lib.wordbit.databinding.FragmentCrosswordGameContinueDialogBindingImpl;
import lib.wordbit.databinding.FragmentCrosswordGamePauseDialogBindingImpl;
import lib.wordbit.databinding.FragmentCrosswordGameResultDialogBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryFourWordBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryFunBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryIdiomBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryPatternBindingImpl;
import lib.wordbit.databinding.FragmentDeliverySoundBindingImpl;
import lib.wordbit.databinding.FragmentDeliveryTalkBindingImpl;
import lib.wordbit.databinding.FragmentGameNoInternetDialogBindingImpl;
import lib.wordbit.databinding.FragmentGameSettingsResetConfirmDialogBindingImpl;
import lib.wordbit.databinding.FragmentGameShareSuccessDialogBindingImpl;
import lib.wordbit.databinding.FragmentHintWordsDialogBindingImpl;
import lib.wordbit.databinding.FragmentHistoryGptBindingImpl;
import lib.wordbit.databinding.FragmentInfinityGamePauseDialogBindingImpl;
import lib.wordbit.databinding.FragmentInfinityGameResetDialogBindingImpl;
import lib.wordbit.databinding.FragmentInfinityGameSelectWordLevelDialogBindingImpl;
import lib.wordbit.databinding.FragmentInfinityGameTutorialBindingImpl;
import lib.wordbit.databinding.FragmentLearnLevelItemsBindingImpl;
import lib.wordbit.databinding.FragmentNewsGameDialogBindingImpl;
import lib.wordbit.databinding.FragmentPhotoViewerDialogBindingImpl;
import lib.wordbit.databinding.FragmentReviewStageConfirmDialogBindingImpl;
import lib.wordbit.databinding.FragmentTimeAttackNewSeasonDialogBindingImpl;
import lib.wordbit.databinding.FragmentTutorialDialogBindingImpl;
import lib.wordbit.databinding.FragmentWaddlePauseBindingImpl;
import lib.wordbit.databinding.FragmentWaddleResetDialogBindingImpl;
import lib.wordbit.databinding.FragmentWaddleSelectWordLevelDialogBindingImpl;
import lib.wordbit.databinding.FragmentWaddleTutorialDialogBindingImpl;
import lib.wordbit.databinding.GameCrossItemMeanBindingImpl;
import lib.wordbit.databinding.GameCrossItemMeanInfinityBindingImpl;
import lib.wordbit.databinding.ItemCategoryBindingImpl;
import lib.wordbit.databinding.ItemCategoryHeaderBindingImpl;
import lib.wordbit.databinding.ItemCategoryInDialogBindingImpl;
import lib.wordbit.databinding.ItemCategoryItemBindingImpl;
import lib.wordbit.databinding.ItemCategoryItemHeaderBindingImpl;
import lib.wordbit.databinding.ItemCategoryItemPlaceholderBindingImpl;
import lib.wordbit.databinding.ItemDialogAnimalBindingImpl;
import lib.wordbit.databinding.ItemDialogAnimalBindingLdrtlImpl;
import lib.wordbit.databinding.ItemGalleryImageBindingImpl;
import lib.wordbit.databinding.ItemGalleryImageCameraBindingImpl;
import lib.wordbit.databinding.ItemGamePauseGameCategoryBindingImpl;
import lib.wordbit.databinding.ItemGameSettingGameCategoryBindingImpl;
import lib.wordbit.databinding.ItemGameTutorialGameCategoryBindingImpl;
import lib.wordbit.databinding.ItemHintWordBindingImpl;
import lib.wordbit.databinding.ItemInfinityWordLevelBindingImpl;
import lib.wordbit.databinding.ItemLearnlevelBindingImpl;
import lib.wordbit.databinding.ItemLearnlevelHeaderBindingImpl;
import lib.wordbit.databinding.ItemMatchingGameBindingImpl;
import lib.wordbit.databinding.ItemMatchingHintBindingImpl;
import lib.wordbit.databinding.ItemQuestionUserContentBindingImpl;
import lib.wordbit.databinding.ItemQuestionUserContentSeparatorBindingImpl;
import lib.wordbit.databinding.ItemReviewSettingBindingImpl;
import lib.wordbit.databinding.ItemScoreDataBindingImpl;
import lib.wordbit.databinding.ItemSelectedImageBindingImpl;
import lib.wordbit.databinding.ItemSpinnerBindingImpl;
import lib.wordbit.databinding.ItemStatisticsProgressBindingImpl;
import lib.wordbit.databinding.LayoutCommonMistakesClearResultBindingImpl;
import lib.wordbit.databinding.LayoutCustomIndicatorBindingImpl;
import lib.wordbit.databinding.LayoutDeliveryBottomActionBindingImpl;
import lib.wordbit.databinding.LayoutDialogListItemBindingImpl;
import lib.wordbit.databinding.LayoutGameBannerItemBindingImpl;
import lib.wordbit.databinding.LayoutInfinityGameLevelClearBindingImpl;
import lib.wordbit.databinding.LayoutInfinityGameStageClearBindingImpl;
import lib.wordbit.databinding.LayoutLearnlevelButtonsBindingImpl;
import lib.wordbit.databinding.LayoutReviewItemBindingImpl;
import lib.wordbit.databinding.LayoutReviewStageClearBindingImpl;
import lib.wordbit.databinding.LayoutReviewStageTutorialBindingImpl;
import lib.wordbit.databinding.LayoutSelectCategorySnackbarBindingImpl;
import lib.wordbit.databinding.LayoutSentenceNoteWordBindingImpl;
import lib.wordbit.databinding.LayoutToastCongratulationBindingImpl;
import lib.wordbit.databinding.LayoutUnitDialogListItemBindingImpl;
import lib.wordbit.databinding.LayoutUserDeliveryBindingImpl;
import lib.wordbit.databinding.LayoutUserItemWordbitBindingImpl;
import lib.wordbit.databinding.LayoutWaddleHintGroupBindingImpl;
import lib.wordbit.databinding.LayoutWaddleLevelResultBindingImpl;
import lib.wordbit.databinding.LayoutWaddleResultBindingImpl;
import lib.wordbit.databinding.PopupReviewItemBindingImpl;
import lib.wordbit.databinding.PopupSlideMainBindingImpl;

/**
 * All three lookup tables are static and filled once in class initialisers, so instances hold no
 * state of their own and every instance reads the same tables. For a layout or id not listed here,
 * the lookups answer with 0 or null instead of throwing, so a caller can tell the item belongs to
 * some other mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids begin at 1, never 0. SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEGAME = 1;

  /**
   * Each constant serves only as a switch label in getDataBinder and as a value in the put calls
   * below. The values must stay unique, or the switch will not compile, and positive, or the
   * ownership test fails. Beyond that, their order carries no meaning.
   */
  private static final int LAYOUT_ACTIVITYCOMMONMISTAKES = 2;

  private static final int LAYOUT_ACTIVITYCOMMONMISTAKESGETHINT = 3;

  private static final int LAYOUT_ACTIVITYDELIVERYOTHERS = 4;

  private static final int LAYOUT_ACTIVITYEDITBACKGROUND = 5;

  /**
   * The example game layout has both a plain and a layout-ldrtl variant, yet the single local id 6
   * covers both; the tag on the root view, not this id, picks which binding class is built.
   */
  private static final int LAYOUT_ACTIVITYEXAMPLEGAME = 6;

  private static final int LAYOUT_ACTIVITYGAMEINTRO = 7;

  private static final int LAYOUT_ACTIVITYGAMESETTINGS = 8;

  private static final int LAYOUT_ACTIVITYHINTREWARD = 9;

  /**
   * Like its neighbours, this value is only compared, never used as an index, so gaps or
   * reordering would not break lookups as long as the put call and the case label use the same
   * constant.
   */
  private static final int LAYOUT_ACTIVITYLEADERBOARD = 10;

  private static final int LAYOUT_ACTIVITYLEARNSTATISTICS = 11;

  private static final int LAYOUT_ACTIVITYMATCHINGGAME = 12;

  private static final int LAYOUT_ACTIVITYMEMODELIVERY = 13;

  private static final int LAYOUT_ACTIVITYMISTAKESRESULT = 14;

  private static final int LAYOUT_ACTIVITYMYMEMODELIVERYSETTING = 15;

  private static final int LAYOUT_ACTIVITYOVERLAYLOADING = 16;

  private static final int LAYOUT_ACTIVITYOVERLAYSELECT = 17;

  private static final int LAYOUT_ACTIVITYPREVIEWMATCHINGGAME = 18;

  private static final int LAYOUT_ACTIVITYREVIEW = 19;

  private static final int LAYOUT_ACTIVITYREVIEWNOTIFYSETTING = 20;

  /**
   * activity_select_category (21) and dialog_select_category (38) are different layouts, each with
   * its own constant, put call and case, so neither can produce the other's binding.
   */
  private static final int LAYOUT_ACTIVITYSELECTCATEGORY = 21;

  private static final int LAYOUT_ACTIVITYTTSSETTING = 22;

  private static final int LAYOUT_ACTIVITYUSEREDIT = 23;

  private static final int LAYOUT_ACTIVITYUSERLIST = 24;

  private static final int LAYOUT_ACTIVITYWADDLEGETHINT = 25;

  private static final int LAYOUT_BUBBLETODAYCOUNT = 26;

  private static final int LAYOUT_CONTINUOUSUSEPOPUP = 27;

  private static final int LAYOUT_DIALOGDELIVERYSETTING = 28;

  private static final int LAYOUT_DIALOGEXAMGUIDE = 29;

  /**
   * dialog_hanja_setting and dialog_hanja_setting2 are separate layouts with separate ids 30 and
   * 31. Each has its own case and its own tag check.
   */
  private static final int LAYOUT_DIALOGHANJASETTING = 30;

  private static final int LAYOUT_DIALOGHANJASETTING2 = 31;

  private static final int LAYOUT_DIALOGHANJAWRITER = 32;

  private static final int LAYOUT_DIALOGINFOPOPUPREWARD1 = 33;

  private static final int LAYOUT_DIALOGLOCKSCREENPERMISSION = 34;

  private static final int LAYOUT_DIALOGMATCHGAMEPICKER = 35;

  private static final int LAYOUT_DIALOGMATCHGUIDE = 36;

  private static final int LAYOUT_DIALOGREVIEWGUIDE = 37;

  private static final int LAYOUT_DIALOGSELECTCATEGORY = 38;

  private static final int LAYOUT_DIALOGSELECTDELIVERY = 39;

  private static final int LAYOUT_DIALOGSELECTLIST = 40;

  private static final int LAYOUT_DIALOGSELECTREVIEWITEM = 41;

  private static final int LAYOUT_DIALOGSELECTVIEWIN = 42;

  private static final int LAYOUT_DIALOGUSINGTIMESETTING = 43;

  /**
   * Fragment layouts run from 44 to 76 in the same name order as their put calls and switch cases,
   * which keeps the three lists easy to compare by eye.
   */
  private static final int LAYOUT_FRAGMENTCATEGORIES = 44;

  private static final int LAYOUT_FRAGMENTCATEGORYITEMSDIALOG = 45;

  private static final int LAYOUT_FRAGMENTCOMMONMISTAKESPAUSEDIALOG = 46;

  private static final int LAYOUT_FRAGMENTCOMMONMISTAKESRESETCONFIRMDIALOG = 47;

  private static final int LAYOUT_FRAGMENTCOMMONMISTAKESTUTORIALDIALOG = 48;

  private static final int LAYOUT_FRAGMENTCROSSWORDGAMECONTINUEDIALOG = 49;

  private static final int LAYOUT_FRAGMENTCROSSWORDGAMEPAUSEDIALOG = 50;

  private static final int LAYOUT_FRAGMENTCROSSWORDGAMERESULTDIALOG = 51;

  private static final int LAYOUT_FRAGMENTDELIVERYFOURWORD = 52;

  private static final int LAYOUT_FRAGMENTDELIVERYFUN = 53;

  private static final int LAYOUT_FRAGMENTDELIVERYIDIOM = 54;

  private static final int LAYOUT_FRAGMENTDELIVERYPATTERN = 55;

  private static final int LAYOUT_FRAGMENTDELIVERYSOUND = 56;

  private static final int LAYOUT_FRAGMENTDELIVERYTALK = 57;

  private static final int LAYOUT_FRAGMENTGAMENOINTERNETDIALOG = 58;

  private static final int LAYOUT_FRAGMENTGAMESETTINGSRESETCONFIRMDIALOG = 59;

  private static final int LAYOUT_FRAGMENTGAMESHARESUCCESSDIALOG = 60;

  private static final int LAYOUT_FRAGMENTHINTWORDSDIALOG = 61;

  private static final int LAYOUT_FRAGMENTHISTORYGPT = 62;

  private static final int LAYOUT_FRAGMENTINFINITYGAMEPAUSEDIALOG = 63;

  private static final int LAYOUT_FRAGMENTINFINITYGAMERESETDIALOG = 64;

  private static final int LAYOUT_FRAGMENTINFINITYGAMESELECTWORDLEVELDIALOG = 65;

  private static final int LAYOUT_FRAGMENTINFINITYGAMETUTORIAL = 66;

  private static final int LAYOUT_FRAGMENTLEARNLEVELITEMS = 67;

  private static final int LAYOUT_FRAGMENTNEWSGAMEDIALOG = 68;

  private static final int LAYOUT_FRAGMENTPHOTOVIEWERDIALOG = 69;

  private static final int LAYOUT_FRAGMENTREVIEWSTAGECONFIRMDIALOG = 70;

  private static final int LAYOUT_FRAGMENTTIMEATTACKNEWSEASONDIALOG = 71;

  private static final int LAYOUT_FRAGMENTTUTORIALDIALOG = 72;

  private static final int LAYOUT_FRAGMENTWADDLEPAUSE = 73;

  private static final int LAYOUT_FRAGMENTWADDLERESETDIALOG = 74;

  private static final int LAYOUT_FRAGMENTWADDLESELECTWORDLEVELDIALOG = 75;

  private static final int LAYOUT_FRAGMENTWADDLETUTORIALDIALOG = 76;

  /**
   * The two cross item layouts get ids 77 and 78; the longer name is not a variant of the shorter
   * one, so each needs its own entry everywhere.
   */
  private static final int LAYOUT_GAMECROSSITEMMEAN = 77;

  private static final int LAYOUT_GAMECROSSITEMMEANINFINITY = 78;

  private static final int LAYOUT_ITEMCATEGORY = 79;

  private static final int LAYOUT_ITEMCATEGORYHEADER = 80;

  private static final int LAYOUT_ITEMCATEGORYINDIALOG = 81;

  private static final int LAYOUT_ITEMCATEGORYITEM = 82;

  private static final int LAYOUT_ITEMCATEGORYITEMHEADER = 83;

  private static final int LAYOUT_ITEMCATEGORYITEMPLACEHOLDER = 84;

  /**
   * Like the example game, item_dialog_animal has a right-to-left variant that shares local id 85
   * with the default file.
   */
  private static final int LAYOUT_ITEMDIALOGANIMAL = 85;

  private static final int LAYOUT_ITEMGALLERYIMAGE = 86;

  private static final int LAYOUT_ITEMGALLERYIMAGECAMERA = 87;

  private static final int LAYOUT_ITEMGAMEPAUSEGAMECATEGORY = 88;

  private static final int LAYOUT_ITEMGAMESETTINGGAMECATEGORY = 89;

  private static final int LAYOUT_ITEMGAMETUTORIALGAMECATEGORY = 90;

  private static final int LAYOUT_ITEMHINTWORD = 91;

  private static final int LAYOUT_ITEMINFINITYWORDLEVEL = 92;

  private static final int LAYOUT_ITEMLEARNLEVEL = 93;

  private static final int LAYOUT_ITEMLEARNLEVELHEADER = 94;

  private static final int LAYOUT_ITEMMATCHINGGAME = 95;

  private static final int LAYOUT_ITEMMATCHINGHINT = 96;

  private static final int LAYOUT_ITEMQUESTIONUSERCONTENT = 97;

  private static final int LAYOUT_ITEMQUESTIONUSERCONTENTSEPARATOR = 98;

  private static final int LAYOUT_ITEMREVIEWSETTING = 99;

  private static final int LAYOUT_ITEMSCOREDATA = 100;

  private static final int LAYOUT_ITEMSELECTEDIMAGE = 101;

  private static final int LAYOUT_ITEMSPINNER = 102;

  private static final int LAYOUT_ITEMSTATISTICSPROGRESS = 103;

  /**
   * Ids 104 to 123 belong to the layout_* resources; the word appears twice in these constant
   * names because the resource names themselves start with layout_.
   */
  private static final int LAYOUT_LAYOUTCOMMONMISTAKESCLEARRESULT = 104;

  private static final int LAYOUT_LAYOUTCUSTOMINDICATOR = 105;

  private static final int LAYOUT_LAYOUTDELIVERYBOTTOMACTION = 106;

  private static final int LAYOUT_LAYOUTDIALOGLISTITEM = 107;

  private static final int LAYOUT_LAYOUTGAMEBANNERITEM = 108;

  private static final int LAYOUT_LAYOUTINFINITYGAMELEVELCLEAR = 109;

  private static final int LAYOUT_LAYOUTINFINITYGAMESTAGECLEAR = 110;

  private static final int LAYOUT_LAYOUTLEARNLEVELBUTTONS = 111;

  private static final int LAYOUT_LAYOUTREVIEWITEM = 112;

  private static final int LAYOUT_LAYOUTREVIEWSTAGECLEAR = 113;

  private static final int LAYOUT_LAYOUTREVIEWSTAGETUTORIAL = 114;

  private static final int LAYOUT_LAYOUTSELECTCATEGORYSNACKBAR = 115;

  private static final int LAYOUT_LAYOUTSENTENCENOTEWORD = 116;

  private static final int LAYOUT_LAYOUTTOASTCONGRATULATION = 117;

  private static final int LAYOUT_LAYOUTUNITDIALOGLISTITEM = 118;

  private static final int LAYOUT_LAYOUTUSERDELIVERY = 119;

  private static final int LAYOUT_LAYOUTUSERITEMWORDBIT = 120;

  private static final int LAYOUT_LAYOUTWADDLEHINTGROUP = 121;

  private static final int LAYOUT_LAYOUTWADDLELEVELRESULT = 122;

  private static final int LAYOUT_LAYOUTWADDLERESULT = 123;

  private static final int LAYOUT_POPUPREVIEWITEM = 124;

  /**
   * 125 is the last id in the run sorted by resource name. Any new id must be unique and above 0;
   * after ACTIVITYSETTING the next free value is 127.
   */
  private static final int LAYOUT_POPUPSLIDEMAIN = 125;

  /** The settings screen, added after the alphabetical run above. */
  private static final int LAYOUT_ACTIVITYSETTING = 126;

  /**
   * Maps an R.layout resource id to the local id used by getDataBinder's switch. It is written
   * only in the static initialiser below. The constructor argument 125 is only an initial
   * capacity; the array grows as the 126 entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // Keys are R.layout ids and values are the local constants. A layout missing from this table
    // makes getDataBinder return null for it, even if a case exists for it in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_game, LAYOUT_ACTIVITYCHOOSEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_mistakes, LAYOUT_ACTIVITYCOMMONMISTAKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_mistakes_get_hint, LAYOUT_ACTIVITYCOMMONMISTAKESGETHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_others, LAYOUT_ACTIVITYDELIVERYOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_background, LAYOUT_ACTIVITYEDITBACKGROUND);
    // Only one entry is needed for activity_example_game. The R.layout id is the same for its
    // default and layout-ldrtl files, so the resource system picks the file at inflation, and the
    // root tag tells getDataBinder which one was used.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_example_game, LAYOUT_ACTIVITYEXAMPLEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_intro, LAYOUT_ACTIVITYGAMEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_settings, LAYOUT_ACTIVITYGAMESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hint_reward, LAYOUT_ACTIVITYHINTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leader_board, LAYOUT_ACTIVITYLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learn_statistics, LAYOUT_ACTIVITYLEARNSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matching_game, LAYOUT_ACTIVITYMATCHINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_memo_delivery, LAYOUT_ACTIVITYMEMODELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mistakes_result, LAYOUT_ACTIVITYMISTAKESRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_memo_delivery_setting, LAYOUT_ACTIVITYMYMEMODELIVERYSETTING);
    // The overlay loading and overlay select layouts get consecutive ids 16 and 17; keys differ by
    // R.layout id, so a put for one never overwrites the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlay_loading, LAYOUT_ACTIVITYOVERLAYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlay_select, LAYOUT_ACTIVITYOVERLAYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_matching_game, LAYOUT_ACTIVITYPREVIEWMATCHINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_notify_setting, LAYOUT_ACTIVITYREVIEWNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_category, LAYOUT_ACTIVITYSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tts_setting, LAYOUT_ACTIVITYTTSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit, LAYOUT_ACTIVITYUSEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_list, LAYOUT_ACTIVITYUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waddle_get_hint, LAYOUT_ACTIVITYWADDLEGETHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bubble_today_count, LAYOUT_BUBBLETODAYCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_use_popup, LAYOUT_CONTINUOUSUSEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delivery_setting, LAYOUT_DIALOGDELIVERYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exam_guide, LAYOUT_DIALOGEXAMGUIDE);
    // Trace: R.layout.dialog_hanja_setting maps to 30 here and dialog_hanja_setting2 maps to 31 on
    // the next line, so neither layout ever reaches the other's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hanja_setting, LAYOUT_DIALOGHANJASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hanja_setting2, LAYOUT_DIALOGHANJASETTING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hanja_writer, LAYOUT_DIALOGHANJAWRITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_popup_reward1, LAYOUT_DIALOGINFOPOPUPREWARD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lockscreen_permission, LAYOUT_DIALOGLOCKSCREENPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_game_picker, LAYOUT_DIALOGMATCHGAMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_guide, LAYOUT_DIALOGMATCHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review_guide, LAYOUT_DIALOGREVIEWGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_category, LAYOUT_DIALOGSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_delivery, LAYOUT_DIALOGSELECTDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_list, LAYOUT_DIALOGSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_review_item, LAYOUT_DIALOGSELECTREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_view_in, LAYOUT_DIALOGSELECTVIEWIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_using_time_setting, LAYOUT_DIALOGUSINGTIMESETTING);
    // Fragment entries start here; as with every put, a second put with the same R.layout key
    // would replace the earlier local id, so each resource appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_items_dialog, LAYOUT_FRAGMENTCATEGORYITEMSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_mistakes_pause_dialog, LAYOUT_FRAGMENTCOMMONMISTAKESPAUSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_mistakes_reset_confirm_dialog, LAYOUT_FRAGMENTCOMMONMISTAKESRESETCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_mistakes_tutorial_dialog, LAYOUT_FRAGMENTCOMMONMISTAKESTUTORIALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crossword_game_continue_dialog, LAYOUT_FRAGMENTCROSSWORDGAMECONTINUEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crossword_game_pause_dialog, LAYOUT_FRAGMENTCROSSWORDGAMEPAUSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crossword_game_result_dialog, LAYOUT_FRAGMENTCROSSWORDGAMERESULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_four_word, LAYOUT_FRAGMENTDELIVERYFOURWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_fun, LAYOUT_FRAGMENTDELIVERYFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_idiom, LAYOUT_FRAGMENTDELIVERYIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_pattern, LAYOUT_FRAGMENTDELIVERYPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_sound, LAYOUT_FRAGMENTDELIVERYSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delivery_talk, LAYOUT_FRAGMENTDELIVERYTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_no_internet_dialog, LAYOUT_FRAGMENTGAMENOINTERNETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_settings_reset_confirm_dialog, LAYOUT_FRAGMENTGAMESETTINGSRESETCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_share_success_dialog, LAYOUT_FRAGMENTGAMESHARESUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hint_words_dialog, LAYOUT_FRAGMENTHINTWORDSDIALOG);
    // The history layout maps to 62 like any other entry; its name is used exactly as it stands in
    // the resources.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_gpt, LAYOUT_FRAGMENTHISTORYGPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infinity_game_pause_dialog, LAYOUT_FRAGMENTINFINITYGAMEPAUSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infinity_game_reset_dialog, LAYOUT_FRAGMENTINFINITYGAMERESETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infinity_game_select_word_level_dialog, LAYOUT_FRAGMENTINFINITYGAMESELECTWORDLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infinity_game_tutorial, LAYOUT_FRAGMENTINFINITYGAMETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_level_items, LAYOUT_FRAGMENTLEARNLEVELITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_game_dialog, LAYOUT_FRAGMENTNEWSGAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_viewer_dialog, LAYOUT_FRAGMENTPHOTOVIEWERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_stage_confirm_dialog, LAYOUT_FRAGMENTREVIEWSTAGECONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_attack_new_season_dialog, LAYOUT_FRAGMENTTIMEATTACKNEWSEASONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_dialog, LAYOUT_FRAGMENTTUTORIALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waddle_pause, LAYOUT_FRAGMENTWADDLEPAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waddle_reset_dialog, LAYOUT_FRAGMENTWADDLERESETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waddle_select_word_level_dialog, LAYOUT_FRAGMENTWADDLESELECTWORDLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waddle_tutorial_dialog, LAYOUT_FRAGMENTWADDLETUTORIALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_cross_item_mean, LAYOUT_GAMECROSSITEMMEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_cross_item_mean_infinity, LAYOUT_GAMECROSSITEMMEANINFINITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_header, LAYOUT_ITEMCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_in_dialog, LAYOUT_ITEMCATEGORYINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_item, LAYOUT_ITEMCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_item_header, LAYOUT_ITEMCATEGORYITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_item_placeholder, LAYOUT_ITEMCATEGORYITEMPLACEHOLDER);
    // A single entry for item_dialog_animal is shared by its default and right-to-left files, as
    // with activity_example_game.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_animal, LAYOUT_ITEMDIALOGANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image, LAYOUT_ITEMGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image_camera, LAYOUT_ITEMGALLERYIMAGECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_pause_game_category, LAYOUT_ITEMGAMEPAUSEGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_setting_game_category, LAYOUT_ITEMGAMESETTINGGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_tutorial_game_category, LAYOUT_ITEMGAMETUTORIALGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hint_word, LAYOUT_ITEMHINTWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_infinity_word_level, LAYOUT_ITEMINFINITYWORDLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learnlevel, LAYOUT_ITEMLEARNLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learnlevel_header, LAYOUT_ITEMLEARNLEVELHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matching_game, LAYOUT_ITEMMATCHINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_matching_hint, LAYOUT_ITEMMATCHINGHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_user_content, LAYOUT_ITEMQUESTIONUSERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_user_content_separator, LAYOUT_ITEMQUESTIONUSERCONTENTSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_setting, LAYOUT_ITEMREVIEWSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_data, LAYOUT_ITEMSCOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_image, LAYOUT_ITEMSELECTEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner, LAYOUT_ITEMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_statistics_progress, LAYOUT_ITEMSTATISTICSPROGRESS);
    // The layout_* resources map to 104 through 123 in the same order as their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_mistakes_clear_result, LAYOUT_LAYOUTCOMMONMISTAKESCLEARRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_indicator, LAYOUT_LAYOUTCUSTOMINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_bottom_action, LAYOUT_LAYOUTDELIVERYBOTTOMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_list_item, LAYOUT_LAYOUTDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_banner_item, LAYOUT_LAYOUTGAMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_infinity_game_level_clear, LAYOUT_LAYOUTINFINITYGAMELEVELCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_infinity_game_stage_clear, LAYOUT_LAYOUTINFINITYGAMESTAGECLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_learnlevel_buttons, LAYOUT_LAYOUTLEARNLEVELBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_item, LAYOUT_LAYOUTREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_stage_clear, LAYOUT_LAYOUTREVIEWSTAGECLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_stage_tutorial, LAYOUT_LAYOUTREVIEWSTAGETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_category_snackbar, LAYOUT_LAYOUTSELECTCATEGORYSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sentence_note_word, LAYOUT_LAYOUTSENTENCENOTEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_congratulation, LAYOUT_LAYOUTTOASTCONGRATULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_unit_dialog_list_item, LAYOUT_LAYOUTUNITDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_delivery, LAYOUT_LAYOUTUSERDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_item_wordbit, LAYOUT_LAYOUTUSERITEMWORDBIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waddle_hint_group, LAYOUT_LAYOUTWADDLEHINTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waddle_level_result, LAYOUT_LAYOUTWADDLELEVELRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waddle_result, LAYOUT_LAYOUTWADDLERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_review_item, LAYOUT_POPUPREVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_slide_main, LAYOUT_POPUPSLIDEMAIN);
    // activity_setting is put last with local id 126. Its place in the static block has no effect,
    // since SparseIntArray lookups go by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
  }

  /**
   * Returns the mappers of libraries that this module's bindings rely on: the base adapters mapper
   * from the data binding library and lib.page.core's mapper. A fresh list and fresh mapper
   * instances are built on each call, so callers may keep or change the list without touching this
   * object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below; the list order is the order in which
    // they are returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new lib.page.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. The R.layout id is turned into a local id, the
   * root view must carry a tag, and that tag must equal the string expected for the layout, or one
   * of its two variants for the right-to-left layouts. Null comes back only when layoutId is not
   * in INTERNAL_LAYOUT_ID_LOOKUP; for every listed layout the method either returns a new binding
   * or throws. Example: layoutId R.layout.item_spinner gives local id 102, and a root tagged
   * "layout/item_spinner_0" yields a new ItemSpinnerBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads back as 0, the SparseIntArray default, which is why no local
    // constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // When the id is not listed here the method goes straight to return null without calling
    // anything on view, so view is read only for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison in the switch. getTag returns whatever
      // object was set, so a tag that is not a String fails each equals check and ends in
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A null tag fails for every listed layout with a plain RuntimeException, before any
      // layout-specific check, so this message never names the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case block ends in return or throw, so no break is needed and nothing falls through.
      // Each local id from 1 to 126 has a case, so for a listed layout the return after the switch
      // is never reached.
      switch(localizedLayoutId) {
        // Trace for local id 1: a root tagged exactly "layout/activity_choose_game_0" gets a new
        // ActivityChooseGameBindingImpl built from the same component and view. A root tagged
        // "layout/activity_review_0" under this id throws instead, with that tag in the message.
        case  LAYOUT_ACTIVITYCHOOSEGAME: {
          if ("layout/activity_choose_game_0".equals(tag)) {
            return new ActivityChooseGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_game is invalid. Received: " + tag);
        }
        // The comparison is an exact, case-sensitive String.equals with the literal on the left,
        // so equals is never called on the tag object itself.
        case  LAYOUT_ACTIVITYCOMMONMISTAKES: {
          if ("layout/activity_common_mistakes_0".equals(tag)) {
            return new ActivityCommonMistakesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_mistakes is invalid. Received: " + tag);
        }
        // For local id 3, the expected tag is the full resource name plus the _0 suffix, the same
        // string that InnerLayoutIdLookup maps back to R.layout.activity_common_mistakes_get_hint.
        case  LAYOUT_ACTIVITYCOMMONMISTAKESGETHINT: {
          if ("layout/activity_common_mistakes_get_hint_0".equals(tag)) {
            return new ActivityCommonMistakesGetHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_mistakes_get_hint is invalid. Received: " + tag);
        }
        // A new binding object is built on every call and nothing is cached per view here, so two
        // calls for the same root give two distinct bindings.
        case  LAYOUT_ACTIVITYDELIVERYOTHERS: {
          if ("layout/activity_delivery_others_0".equals(tag)) {
            return new ActivityDeliveryOthersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_others is invalid. Received: " + tag);
        }
        // The component argument is passed on to the binding constructor as received, here and in
        // every other case; this method neither reads nor checks it.
        case  LAYOUT_ACTIVITYEDITBACKGROUND: {
          if ("layout/activity_edit_background_0".equals(tag)) {
            return new ActivityEditBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_background is invalid. Received: " + tag);
        }
        // Two tags are accepted. The layout-ldrtl one, checked first, builds
        // ActivityExampleGameBindingLdrtlImpl, and the plain one builds
        // ActivityExampleGameBindingImpl. The strings differ in their folder prefix, so swapping
        // the two checks would not change the result.
        case  LAYOUT_ACTIVITYEXAMPLEGAME: {
          if ("layout-ldrtl/activity_example_game_0".equals(tag)) {
            return new ActivityExampleGameBindingLdrtlImpl(component, view);
          }
          if ("layout/activity_example_game_0".equals(tag)) {
            return new ActivityExampleGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_example_game is invalid. Received: " + tag);
        }
        // A root from any other file passed with R.layout.activity_game_intro fails here, because
        // its tag names its own file.
        case  LAYOUT_ACTIVITYGAMEINTRO: {
          if ("layout/activity_game_intro_0".equals(tag)) {
            return new ActivityGameIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_intro is invalid. Received: " + tag);
        }
        // For local id 8, a tag such as "layout/activity_game_settings_1" does not pass; only the
        // _0 form is accepted, so any other suffix ends in the exception below.
        case  LAYOUT_ACTIVITYGAMESETTINGS: {
          if ("layout/activity_game_settings_0".equals(tag)) {
            return new ActivityGameSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHINTREWARD: {
          if ("layout/activity_hint_reward_0".equals(tag)) {
            return new ActivityHintRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hint_reward is invalid. Received: " + tag);
        }
        // The exception message joins the layout name with the received tag's toString(), so a tag
        // that is not a String is shown through its own toString.
        case  LAYOUT_ACTIVITYLEADERBOARD: {
          if ("layout/activity_leader_board_0".equals(tag)) {
            return new ActivityLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leader_board is invalid. Received: " + tag);
        }
        // Local id 11 comes from R.layout.activity_learn_statistics; like every case, it tests a
        // single fixed string and has no fallback binding.
        case  LAYOUT_ACTIVITYLEARNSTATISTICS: {
          if ("layout/activity_learn_statistics_0".equals(tag)) {
            return new ActivityLearnStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learn_statistics is invalid. Received: " + tag);
        }
        // activity_matching_game (12) and activity_preview_matching_game (18) are separate
        // layouts, and each tag matches only its own case.
        case  LAYOUT_ACTIVITYMATCHINGGAME: {
          if ("layout/activity_matching_game_0".equals(tag)) {
            return new ActivityMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matching_game is invalid. Received: " + tag);
        }
        // activity_memo_delivery (13) and activity_my_memo_delivery_setting (15) share words but
        // not tags, so a root from one never builds the other's binding.
        case  LAYOUT_ACTIVITYMEMODELIVERY: {
          if ("layout/activity_memo_delivery_0".equals(tag)) {
            return new ActivityMemoDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memo_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISTAKESRESULT: {
          if ("layout/activity_mistakes_result_0".equals(tag)) {
            return new ActivityMistakesResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mistakes_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMEMODELIVERYSETTING: {
          if ("layout/activity_my_memo_delivery_setting_0".equals(tag)) {
            return new ActivityMyMemoDeliverySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_memo_delivery_setting is invalid. Received: " + tag);
        }
        // Overlay loading and overlay select, ids 16 and 17, each accept only their own tag.
        case  LAYOUT_ACTIVITYOVERLAYLOADING: {
          if ("layout/activity_overlay_loading_0".equals(tag)) {
            return new ActivityOverlayLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAYSELECT: {
          if ("layout/activity_overlay_select_0".equals(tag)) {
            return new ActivityOverlaySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlay_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWMATCHINGGAME: {
          if ("layout/activity_preview_matching_game_0".equals(tag)) {
            return new ActivityPreviewMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_matching_game is invalid. Received: " + tag);
        }
        // equals needs the whole string, so "layout/activity_review_notify_setting_0" does not
        // pass this check, even though it starts with the same words as this layout's name.
        case  LAYOUT_ACTIVITYREVIEW: {
          if ("layout/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        // Local id 20; the longer notify-setting name has its own tag and its own binding class.
        case  LAYOUT_ACTIVITYREVIEWNOTIFYSETTING: {
          if ("layout/activity_review_notify_setting_0".equals(tag)) {
            return new ActivityReviewNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_notify_setting is invalid. Received: " + tag);
        }
        // Reached for R.layout.activity_select_category. A root from dialog_select_category
        // carries "layout/dialog_select_category_0" and therefore throws here.
        case  LAYOUT_ACTIVITYSELECTCATEGORY: {
          if ("layout/activity_select_category_0".equals(tag)) {
            return new ActivitySelectCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
        }
        // Local id 22; the tag must match exactly, including letter case.
        case  LAYOUT_ACTIVITYTTSSETTING: {
          if ("layout/activity_tts_setting_0".equals(tag)) {
            return new ActivityTtsSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tts_setting is invalid. Received: " + tag);
        }
        // activity_user_edit (23) and activity_user_list (24) sit next to each other but are
        // checked against different strings.
        case  LAYOUT_ACTIVITYUSEREDIT: {
          if ("layout/activity_user_edit_0".equals(tag)) {
            return new ActivityUserEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLIST: {
          if ("layout/activity_user_list_0".equals(tag)) {
            return new ActivityUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        // The waddle hint activity and the common mistakes hint activity (3) are separate layouts
        // with separate bindings, even though their names share a tail.
        case  LAYOUT_ACTIVITYWADDLEGETHINT: {
          if ("layout/activity_waddle_get_hint_0".equals(tag)) {
            return new ActivityWaddleGetHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_waddle_get_hint is invalid. Received: " + tag);
        }
        // bubble_today_count is the first layout without an activity_ prefix, at id 26; the tag
        // still begins with layout/ like every default-folder file.
        case  LAYOUT_BUBBLETODAYCOUNT: {
          if ("layout/bubble_today_count_0".equals(tag)) {
            return new BubbleTodayCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bubble_today_count is invalid. Received: " + tag);
        }
        // Local id 27; a correct tag returns at once, and any other non-null tag reaches the
        // throw.
        case  LAYOUT_CONTINUOUSUSEPOPUP: {
          if ("layout/continuous_use_popup_0".equals(tag)) {
            return new ContinuousUsePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_use_popup is invalid. Received: " + tag);
        }
        // Dialog layouts start here at local id 28 and run to 43.
        case  LAYOUT_DIALOGDELIVERYSETTING: {
          if ("layout/dialog_delivery_setting_0".equals(tag)) {
            return new DialogDeliverySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXAMGUIDE: {
          if ("layout/dialog_exam_guide_0".equals(tag)) {
            return new DialogExamGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exam_guide is invalid. Received: " + tag);
        }
        // Trace: R.layout.dialog_hanja_setting gives 30, and a root tagged
        // "layout/dialog_hanja_setting2_0" passed with this id throws, because the strings differ.
        case  LAYOUT_DIALOGHANJASETTING: {
          if ("layout/dialog_hanja_setting_0".equals(tag)) {
            return new DialogHanjaSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hanja_setting is invalid. Received: " + tag);
        }
        // Local id 31 accepts only "layout/dialog_hanja_setting2_0"; the 2 is part of the resource
        // name and therefore part of the tag.
        case  LAYOUT_DIALOGHANJASETTING2: {
          if ("layout/dialog_hanja_setting2_0".equals(tag)) {
            return new DialogHanjaSetting2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hanja_setting2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHANJAWRITER: {
          if ("layout/dialog_hanja_writer_0".equals(tag)) {
            return new DialogHanjaWriterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hanja_writer is invalid. Received: " + tag);
        }
        // The trailing 1 in the layout name stays in the tag, giving
        // "layout/dialog_info_popup_reward1_0" before the _0 suffix.
        case  LAYOUT_DIALOGINFOPOPUPREWARD1: {
          if ("layout/dialog_info_popup_reward1_0".equals(tag)) {
            return new DialogInfoPopupReward1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_popup_reward1 is invalid. Received: " + tag);
        }
        // Local id 34; like every dialog case, it accepts exactly one tag.
        case  LAYOUT_DIALOGLOCKSCREENPERMISSION: {
          if ("layout/dialog_lockscreen_permission_0".equals(tag)) {
            return new DialogLockscreenPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lockscreen_permission is invalid. Received: " + tag);
        }
        // dialog_match_game_picker (35) and dialog_match_guide (36) are checked separately, with
        // no shared prefix matching.
        case  LAYOUT_DIALOGMATCHGAMEPICKER: {
          if ("layout/dialog_match_game_picker_0".equals(tag)) {
            return new DialogMatchGamePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_game_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCHGUIDE: {
          if ("layout/dialog_match_guide_0".equals(tag)) {
            return new DialogMatchGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_guide is invalid. Received: " + tag);
        }
        // Local id 37; a root with the right tag always yields a new DialogReviewGuideBindingImpl.
        case  LAYOUT_DIALOGREVIEWGUIDE: {
          if ("layout/dialog_review_guide_0".equals(tag)) {
            return new DialogReviewGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review_guide is invalid. Received: " + tag);
        }
        // For R.layout.dialog_select_category, a root from activity_select_category fails this
        // check despite the similar name.
        case  LAYOUT_DIALOGSELECTCATEGORY: {
          if ("layout/dialog_select_category_0".equals(tag)) {
            return new DialogSelectCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDELIVERY: {
          if ("layout/dialog_select_delivery_0".equals(tag)) {
            return new DialogSelectDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_delivery is invalid. Received: " + tag);
        }
        // dialog_select_list, dialog_select_review_item and dialog_select_view_in (40 to 42) each
        // accept only their own full tag.
        case  LAYOUT_DIALOGSELECTLIST: {
          if ("layout/dialog_select_list_0".equals(tag)) {
            return new DialogSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTREVIEWITEM: {
          if ("layout/dialog_select_review_item_0".equals(tag)) {
            return new DialogSelectReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTVIEWIN: {
          if ("layout/dialog_select_view_in_0".equals(tag)) {
            return new DialogSelectViewInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_view_in is invalid. Received: " + tag);
        }
        // Local id 43 is the last dialog_* layout before the fragments.
        case  LAYOUT_DIALOGUSINGTIMESETTING: {
          if ("layout/dialog_using_time_setting_0".equals(tag)) {
            return new DialogUsingTimeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_using_time_setting is invalid. Received: " + tag);
        }
        // fragment_categories (44) and item_category (79) are unrelated here; each builds only its
        // own binding.
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        // Local id 45; a wrong tag ends in IllegalArgumentException, not a null return, because
        // the layout id itself was found.
        case  LAYOUT_FRAGMENTCATEGORYITEMSDIALOG: {
          if ("layout/fragment_category_items_dialog_0".equals(tag)) {
            return new FragmentCategoryItemsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_items_dialog is invalid. Received: " + tag);
        }
        // The three common mistakes dialogs (46 to 48) are separate layouts with their own tags
        // and bindings.
        case  LAYOUT_FRAGMENTCOMMONMISTAKESPAUSEDIALOG: {
          if ("layout/fragment_common_mistakes_pause_dialog_0".equals(tag)) {
            return new FragmentCommonMistakesPauseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_mistakes_pause_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONMISTAKESRESETCONFIRMDIALOG: {
          if ("layout/fragment_common_mistakes_reset_confirm_dialog_0".equals(tag)) {
            return new FragmentCommonMistakesResetConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_mistakes_reset_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONMISTAKESTUTORIALDIALOG: {
          if ("layout/fragment_common_mistakes_tutorial_dialog_0".equals(tag)) {
            return new FragmentCommonMistakesTutorialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_mistakes_tutorial_dialog is invalid. Received: " + tag);
        }
        // The crossword dialogs take local ids 49 to 51, one case each.
        case  LAYOUT_FRAGMENTCROSSWORDGAMECONTINUEDIALOG: {
          if ("layout/fragment_crossword_game_continue_dialog_0".equals(tag)) {
            return new FragmentCrosswordGameContinueDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crossword_game_continue_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROSSWORDGAMEPAUSEDIALOG: {
          if ("layout/fragment_crossword_game_pause_dialog_0".equals(tag)) {
            return new FragmentCrosswordGamePauseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crossword_game_pause_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROSSWORDGAMERESULTDIALOG: {
          if ("layout/fragment_crossword_game_result_dialog_0".equals(tag)) {
            return new FragmentCrosswordGameResultDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crossword_game_result_dialog is invalid. Received: " + tag);
        }
        // The six delivery fragments (52 to 57) each accept only the tag of their own file.
        case  LAYOUT_FRAGMENTDELIVERYFOURWORD: {
          if ("layout/fragment_delivery_four_word_0".equals(tag)) {
            return new FragmentDeliveryFourWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_four_word is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYFUN: {
          if ("layout/fragment_delivery_fun_0".equals(tag)) {
            return new FragmentDeliveryFunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYIDIOM: {
          if ("layout/fragment_delivery_idiom_0".equals(tag)) {
            return new FragmentDeliveryIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYPATTERN: {
          if ("layout/fragment_delivery_pattern_0".equals(tag)) {
            return new FragmentDeliveryPatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYSOUND: {
          if ("layout/fragment_delivery_sound_0".equals(tag)) {
            return new FragmentDeliverySoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELIVERYTALK: {
          if ("layout/fragment_delivery_talk_0".equals(tag)) {
            return new FragmentDeliveryTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delivery_talk is invalid. Received: " + tag);
        }
        // Local id 58; the same id-then-tag check as every other case.
        case  LAYOUT_FRAGMENTGAMENOINTERNETDIALOG: {
          if ("layout/fragment_game_no_internet_dialog_0".equals(tag)) {
            return new FragmentGameNoInternetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_no_internet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMESETTINGSRESETCONFIRMDIALOG: {
          if ("layout/fragment_game_settings_reset_confirm_dialog_0".equals(tag)) {
            return new FragmentGameSettingsResetConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_settings_reset_confirm_dialog is invalid. Received: " + tag);
        }
        // Local id 60; only the exact tag builds FragmentGameShareSuccessDialogBindingImpl.
        case  LAYOUT_FRAGMENTGAMESHARESUCCESSDIALOG: {
          if ("layout/fragment_game_share_success_dialog_0".equals(tag)) {
            return new FragmentGameShareSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_share_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHINTWORDSDIALOG: {
          if ("layout/fragment_hint_words_dialog_0".equals(tag)) {
            return new FragmentHintWordsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hint_words_dialog is invalid. Received: " + tag);
        }
        // Local id 62 matches fragment_history_gpt; the name is compared exactly as it stands.
        case  LAYOUT_FRAGMENTHISTORYGPT: {
          if ("layout/fragment_history_gpt_0".equals(tag)) {
            return new FragmentHistoryGptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_gpt is invalid. Received: " + tag);
        }
        // The infinity game layouts take ids 63 to 66, and each tag string is checked by itself.
        case  LAYOUT_FRAGMENTINFINITYGAMEPAUSEDIALOG: {
          if ("layout/fragment_infinity_game_pause_dialog_0".equals(tag)) {
            return new FragmentInfinityGamePauseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infinity_game_pause_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFINITYGAMERESETDIALOG: {
          if ("layout/fragment_infinity_game_reset_dialog_0".equals(tag)) {
            return new FragmentInfinityGameResetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infinity_game_reset_dialog is invalid. Received: " + tag);
        }
        // This name is among the longest here; the tag must still match in full, including the _0
        // suffix.
        case  LAYOUT_FRAGMENTINFINITYGAMESELECTWORDLEVELDIALOG: {
          if ("layout/fragment_infinity_game_select_word_level_dialog_0".equals(tag)) {
            return new FragmentInfinityGameSelectWordLevelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infinity_game_select_word_level_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFINITYGAMETUTORIAL: {
          if ("layout/fragment_infinity_game_tutorial_0".equals(tag)) {
            return new FragmentInfinityGameTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infinity_game_tutorial is invalid. Received: " + tag);
        }
        // Local id 67; the root tag must match "layout/fragment_learn_level_items_0".
        case  LAYOUT_FRAGMENTLEARNLEVELITEMS: {
          if ("layout/fragment_learn_level_items_0".equals(tag)) {
            return new FragmentLearnLevelItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learn_level_items is invalid. Received: " + tag);
        }
        // Ids 68 to 72 cover a run of single fragment dialogs, each checked the same way.
        case  LAYOUT_FRAGMENTNEWSGAMEDIALOG: {
          if ("layout/fragment_news_game_dialog_0".equals(tag)) {
            return new FragmentNewsGameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_game_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIEWERDIALOG: {
          if ("layout/fragment_photo_viewer_dialog_0".equals(tag)) {
            return new FragmentPhotoViewerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_viewer_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWSTAGECONFIRMDIALOG: {
          if ("layout/fragment_review_stage_confirm_dialog_0".equals(tag)) {
            return new FragmentReviewStageConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_stage_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMEATTACKNEWSEASONDIALOG: {
          if ("layout/fragment_time_attack_new_season_dialog_0".equals(tag)) {
            return new FragmentTimeAttackNewSeasonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_attack_new_season_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIALDIALOG: {
          if ("layout/fragment_tutorial_dialog_0".equals(tag)) {
            return new FragmentTutorialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_dialog is invalid. Received: " + tag);
        }
        // The waddle fragments take ids 73 to 76. fragment_waddle_pause has no _dialog in its
        // name, so its tag has none either.
        case  LAYOUT_FRAGMENTWADDLEPAUSE: {
          if ("layout/fragment_waddle_pause_0".equals(tag)) {
            return new FragmentWaddlePauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waddle_pause is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWADDLERESETDIALOG: {
          if ("layout/fragment_waddle_reset_dialog_0".equals(tag)) {
            return new FragmentWaddleResetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waddle_reset_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWADDLESELECTWORDLEVELDIALOG: {
          if ("layout/fragment_waddle_select_word_level_dialog_0".equals(tag)) {
            return new FragmentWaddleSelectWordLevelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waddle_select_word_level_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWADDLETUTORIALDIALOG: {
          if ("layout/fragment_waddle_tutorial_dialog_0".equals(tag)) {
            return new FragmentWaddleTutorialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waddle_tutorial_dialog is invalid. Received: " + tag);
        }
        // game_cross_item_mean (77) and game_cross_item_mean_infinity (78) both start with the
        // same words, yet equals tells them apart.
        case  LAYOUT_GAMECROSSITEMMEAN: {
          if ("layout/game_cross_item_mean_0".equals(tag)) {
            return new GameCrossItemMeanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_cross_item_mean is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECROSSITEMMEANINFINITY: {
          if ("layout/game_cross_item_mean_infinity_0".equals(tag)) {
            return new GameCrossItemMeanInfinityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_cross_item_mean_infinity is invalid. Received: " + tag);
        }
        // item_category, item_category_header and item_category_in_dialog are distinct tags, and
        // equals does not match on a shared start, so a header root passed with
        // R.layout.item_category throws.
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYHEADER: {
          if ("layout/item_category_header_0".equals(tag)) {
            return new ItemCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYINDIALOG: {
          if ("layout/item_category_in_dialog_0".equals(tag)) {
            return new ItemCategoryInDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_in_dialog is invalid. Received: " + tag);
        }
        // The category item family, 82 to 84, covers item, header and placeholder rows, each with
        // its own binding class.
        case  LAYOUT_ITEMCATEGORYITEM: {
          if ("layout/item_category_item_0".equals(tag)) {
            return new ItemCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYITEMHEADER: {
          if ("layout/item_category_item_header_0".equals(tag)) {
            return new ItemCategoryItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYITEMPLACEHOLDER: {
          if ("layout/item_category_item_placeholder_0".equals(tag)) {
            return new ItemCategoryItemPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_item_placeholder is invalid. Received: " + tag);
        }
        // Here the plain tag is checked before the layout-ldrtl one, the reverse of the example
        // game case; since the strings differ, the order has no effect on which binding is built.
        case  LAYOUT_ITEMDIALOGANIMAL: {
          if ("layout/item_dialog_animal_0".equals(tag)) {
            return new ItemDialogAnimalBindingImpl(component, view);
          }
          // A root inflated from the right-to-left file carries this prefix and gets
          // ItemDialogAnimalBindingLdrtlImpl, a different class from the default binding.
          if ("layout-ldrtl/item_dialog_animal_0".equals(tag)) {
            return new ItemDialogAnimalBindingLdrtlImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_animal is invalid. Received: " + tag);
        }
        // item_gallery_image (86) and item_gallery_image_camera (87) are separate layouts and
        // bindings.
        case  LAYOUT_ITEMGALLERYIMAGE: {
          if ("layout/item_gallery_image_0".equals(tag)) {
            return new ItemGalleryImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYIMAGECAMERA: {
          if ("layout/item_gallery_image_camera_0".equals(tag)) {
            return new ItemGalleryImageCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_image_camera is invalid. Received: " + tag);
        }
        // The three game category item layouts (88 to 90) differ in their middle word and are
        // checked one by one.
        case  LAYOUT_ITEMGAMEPAUSEGAMECATEGORY: {
          if ("layout/item_game_pause_game_category_0".equals(tag)) {
            return new ItemGamePauseGameCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_pause_game_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESETTINGGAMECATEGORY: {
          if ("layout/item_game_setting_game_category_0".equals(tag)) {
            return new ItemGameSettingGameCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_setting_game_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETUTORIALGAMECATEGORY: {
          if ("layout/item_game_tutorial_game_category_0".equals(tag)) {
            return new ItemGameTutorialGameCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_tutorial_game_category is invalid. Received: " + tag);
        }
        // Local id 91; the single-word hint item accepts one exact tag.
        case  LAYOUT_ITEMHINTWORD: {
          if ("layout/item_hint_word_0".equals(tag)) {
            return new ItemHintWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hint_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFINITYWORDLEVEL: {
          if ("layout/item_infinity_word_level_0".equals(tag)) {
            return new ItemInfinityWordLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_infinity_word_level is invalid. Received: " + tag);
        }
        // item_learnlevel (93) and item_learnlevel_header (94) each need their own tag; the header
        // tag will not pass this check.
        case  LAYOUT_ITEMLEARNLEVEL: {
          if ("layout/item_learnlevel_0".equals(tag)) {
            return new ItemLearnlevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_learnlevel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEARNLEVELHEADER: {
          if ("layout/item_learnlevel_header_0".equals(tag)) {
            return new ItemLearnlevelHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_learnlevel_header is invalid. Received: " + tag);
        }
        // The matching item layouts take ids 95 and 96.
        case  LAYOUT_ITEMMATCHINGGAME: {
          if ("layout/item_matching_game_0".equals(tag)) {
            return new ItemMatchingGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matching_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATCHINGHINT: {
          if ("layout/item_matching_hint_0".equals(tag)) {
            return new ItemMatchingHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_matching_hint is invalid. Received: " + tag);
        }
        // The separator layout (98) has a longer tag than the content layout (97), so neither
        // matches the other's case.
        case  LAYOUT_ITEMQUESTIONUSERCONTENT: {
          if ("layout/item_question_user_content_0".equals(tag)) {
            return new ItemQuestionUserContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_user_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONUSERCONTENTSEPARATOR: {
          if ("layout/item_question_user_content_separator_0".equals(tag)) {
            return new ItemQuestionUserContentSeparatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_user_content_separator is invalid. Received: " + tag);
        }
        // Ids 99 to 103 cover single item rows; each case returns a new binding for an exact tag
        // match.
        case  LAYOUT_ITEMREVIEWSETTING: {
          if ("layout/item_review_setting_0".equals(tag)) {
            return new ItemReviewSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCOREDATA: {
          if ("layout/item_score_data_0".equals(tag)) {
            return new ItemScoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDIMAGE: {
          if ("layout/item_selected_image_0".equals(tag)) {
            return new ItemSelectedImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_image is invalid. Received: " + tag);
        }
        // Local id 102 is the worked example for getDataBinder: "layout/item_spinner_0" gives
        // ItemSpinnerBindingImpl.
        case  LAYOUT_ITEMSPINNER: {
          if ("layout/item_spinner_0".equals(tag)) {
            return new ItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATISTICSPROGRESS: {
          if ("layout/item_statistics_progress_0".equals(tag)) {
            return new ItemStatisticsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_statistics_progress is invalid. Received: " + tag);
        }
        // The layout_* resources start here at 104. Their tags start with layout/layout_, the
        // folder name followed by the resource name.
        case  LAYOUT_LAYOUTCOMMONMISTAKESCLEARRESULT: {
          if ("layout/layout_common_mistakes_clear_result_0".equals(tag)) {
            return new LayoutCommonMistakesClearResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_mistakes_clear_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMINDICATOR: {
          if ("layout/layout_custom_indicator_0".equals(tag)) {
            return new LayoutCustomIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDELIVERYBOTTOMACTION: {
          if ("layout/layout_delivery_bottom_action_0".equals(tag)) {
            return new LayoutDeliveryBottomActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_delivery_bottom_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGLISTITEM: {
          if ("layout/layout_dialog_list_item_0".equals(tag)) {
            return new LayoutDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGAMEBANNERITEM: {
          if ("layout/layout_game_banner_item_0".equals(tag)) {
            return new LayoutGameBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_game_banner_item is invalid. Received: " + tag);
        }
        // The infinity level-clear (109) and stage-clear (110) layouts differ in one word and are
        // checked separately.
        case  LAYOUT_LAYOUTINFINITYGAMELEVELCLEAR: {
          if ("layout/layout_infinity_game_level_clear_0".equals(tag)) {
            return new LayoutInfinityGameLevelClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_infinity_game_level_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFINITYGAMESTAGECLEAR: {
          if ("layout/layout_infinity_game_stage_clear_0".equals(tag)) {
            return new LayoutInfinityGameStageClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_infinity_game_stage_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEARNLEVELBUTTONS: {
          if ("layout/layout_learnlevel_buttons_0".equals(tag)) {
            return new LayoutLearnlevelButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_learnlevel_buttons is invalid. Received: " + tag);
        }
        // The review layouts take ids 112 to 114, each with its own tag.
        case  LAYOUT_LAYOUTREVIEWITEM: {
          if ("layout/layout_review_item_0".equals(tag)) {
            return new LayoutReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWSTAGECLEAR: {
          if ("layout/layout_review_stage_clear_0".equals(tag)) {
            return new LayoutReviewStageClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_stage_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWSTAGETUTORIAL: {
          if ("layout/layout_review_stage_tutorial_0".equals(tag)) {
            return new LayoutReviewStageTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_stage_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTCATEGORYSNACKBAR: {
          if ("layout/layout_select_category_snackbar_0".equals(tag)) {
            return new LayoutSelectCategorySnackbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_category_snackbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSENTENCENOTEWORD: {
          if ("layout/layout_sentence_note_word_0".equals(tag)) {
            return new LayoutSentenceNoteWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sentence_note_word is invalid. Received: " + tag);
        }
        // Local id 117; the same exact-match rule applies to the toast layout.
        case  LAYOUT_LAYOUTTOASTCONGRATULATION: {
          if ("layout/layout_toast_congratulation_0".equals(tag)) {
            return new LayoutToastCongratulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toast_congratulation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUNITDIALOGLISTITEM: {
          if ("layout/layout_unit_dialog_list_item_0".equals(tag)) {
            return new LayoutUnitDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_unit_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERDELIVERY: {
          if ("layout/layout_user_delivery_0".equals(tag)) {
            return new LayoutUserDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_delivery is invalid. Received: " + tag);
        }
        // Local id 120; the tag repeats the resource name exactly as it stands, lowercase
        // included.
        case  LAYOUT_LAYOUTUSERITEMWORDBIT: {
          if ("layout/layout_user_item_wordbit_0".equals(tag)) {
            return new LayoutUserItemWordbitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_item_wordbit is invalid. Received: " + tag);
        }
        // The three waddle layout_* entries (121 to 123) each have their own tag and binding.
        case  LAYOUT_LAYOUTWADDLEHINTGROUP: {
          if ("layout/layout_waddle_hint_group_0".equals(tag)) {
            return new LayoutWaddleHintGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waddle_hint_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWADDLELEVELRESULT: {
          if ("layout/layout_waddle_level_result_0".equals(tag)) {
            return new LayoutWaddleLevelResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waddle_level_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWADDLERESULT: {
          if ("layout/layout_waddle_result_0".equals(tag)) {
            return new LayoutWaddleResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waddle_result is invalid. Received: " + tag);
        }
        // The two popup layouts, 124 and 125, close the run sorted by name.
        case  LAYOUT_POPUPREVIEWITEM: {
          if ("layout/popup_review_item_0".equals(tag)) {
            return new PopupReviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSLIDEMAIN: {
          if ("layout/popup_slide_main_0".equals(tag)) {
            return new PopupSlideMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_slide_main is invalid. Received: " + tag);
        }
        // For activity_setting the root must carry "layout/activity_setting_0", the string that
        // getLayoutId also maps back through the last key in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // that this mapper does not own the layout.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder: it turns a root tag string back into its
   * R.layout id through InnerLayoutIdLookup, with 0 meaning unknown. Right-to-left tags map to the
   * same R.layout id as their default files, so "layout-ldrtl/item_dialog_animal_0" and
   * "layout/item_dialog_animal_0" both give R.layout.item_dialog_animal.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get with a null key would also find nothing here, so this early return gives the
    // same 0 that an unknown tag gets, just sooner.
    if (tag == null) {
      return 0;
    }
    // The result is read as an Integer so that a missing key, which comes back as null, can be
    // caught before unboxing; unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/activity_setting_0" returns R.layout.activity_setting, while a tag with any
    // other suffix or folder is not a key and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id as listed in InnerBrLookup; for example, 37 gives
   * "viewModel". Ids outside 0 to 38 come back as null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This is the multi-root form of getDataBinder, and it never returns a binding: every path that
   * does not throw returns null. It still checks, in order, for a null array, an empty array and
   * an unlisted layoutId before it reads the tag of views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Force checks for nullity preventing side effects of evaluation in the if
    if(views == null) {
      // A null array is answered before length is read.
      return null;
    }
    // An empty array is answered before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // This is the same ownership test as in the single-view method: a lookup result of 0 means the
    // layout belongs to another mapper.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // For a listed layout the first root must carry a tag, the same precondition as for a single
    // root; only views[0] is checked.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // With a tag present no case applies here, so even a listed layout gets null from this form.
    return null;
  }

  /**
   * Holds the names of the bindable property ids used by this module's layouts;
   * convertBrIdToString is the only reader in this class. Keys run from 0 to 38 with no gaps, and
   * the names after "_all" are in alphabetical order.
   */
  public static class InnerBrLookup {
    /**
     * 39 is both the initial capacity and the number of entries, ids 0 to 38.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      // Id 0 is "_all", the name the data binding library uses for a change to all properties at
      // once rather than to a single one.
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "count");
      sKeys.put(3, "currLevelButtonText");
      sKeys.put(4, "data");
      sKeys.put(5, "gameCategory");
      sKeys.put(6, "header");
      // hintBulbCount (7) and hintEraserCount (8) are separate ids, so each name is looked up on
      // its own.
      sKeys.put(7, "hintBulbCount");
      sKeys.put(8, "hintEraserCount");
      sKeys.put(9, "hintWord");
      sKeys.put(10, "holderItem");
      sKeys.put(11, "icDeleteMinus");
      sKeys.put(12, "imgHistoryEmpty");
      sKeys.put(13, "isOnDialog");
      // learnLevel (14) and onClickLearnLevel (27) are distinct entries; one name is never
      // returned for the other's id.
      sKeys.put(14, "learnLevel");
      sKeys.put(15, "model");
      sKeys.put(16, "nextLevelButtonText");
      sKeys.put(17, "nextStageName");
      sKeys.put(18, "normal");
      sKeys.put(19, "onClickCategory");
      sKeys.put(20, "onClickDelete");
      sKeys.put(21, "onClickExpand");
      // onClickFavorite (22) and onFavoriteClick (28) are two distinct ids, and a lookup by one
      // never returns the other.
      sKeys.put(22, "onClickFavorite");
      sKeys.put(23, "onClickGameCategory");
      sKeys.put(24, "onClickHeader");
      sKeys.put(25, "onClickItem");
      sKeys.put(26, "onClickItemCount");
      sKeys.put(27, "onClickLearnLevel");
      sKeys.put(28, "onFavoriteClick");
      // onItemClick (29) and onClickItem (25) likewise sit under different ids.
      sKeys.put(29, "onItemClick");
      sKeys.put(30, "onLearnLevelClick");
      sKeys.put(31, "questionUserContentWithStyle");
      sKeys.put(32, "rankInt");
      sKeys.put(33, "recyclerViewItemDecoration");
      sKeys.put(34, "scoreData");
      // Names are stored exactly as declared, so id 35 comes back as all-lowercase "staticdata".
      sKeys.put(35, "staticdata");
      sKeys.put(36, "url");
      // viewModel (37) and vm (38) are separate ids, so layouts that bind under either name each
      // resolve to their own entry.
      sKeys.put(37, "viewModel");
      sKeys.put(38, "vm");
    }
  }

  /**
   * Maps tag strings to R.layout ids and is the table behind getLayoutId. It holds one key per
   * accepted tag, so each layout with a right-to-left variant has two keys with the same value,
   * and every tag that getDataBinder accepts appears here as a key.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 127 is only an initial capacity. The map ends up with 128 keys: 126 layouts plus the two
     * right-to-left tags.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(127);

    static {
      // Keys must match root tags character for character, including the layout/ folder prefix and
      // the _0 suffix; any other spelling is not found, and getLayoutId returns 0.
      sKeys.put("layout/activity_choose_game_0", R.layout.activity_choose_game);
      sKeys.put("layout/activity_common_mistakes_0", R.layout.activity_common_mistakes);
      sKeys.put("layout/activity_common_mistakes_get_hint_0", R.layout.activity_common_mistakes_get_hint);
      sKeys.put("layout/activity_delivery_others_0", R.layout.activity_delivery_others);
      sKeys.put("layout/activity_edit_background_0", R.layout.activity_edit_background);
      // The layout-ldrtl key is put first and the plain key next. HashMap ignores insertion order,
      // and both keys store the one R.layout.activity_example_game id.
      sKeys.put("layout-ldrtl/activity_example_game_0", R.layout.activity_example_game);
      sKeys.put("layout/activity_example_game_0", R.layout.activity_example_game);
      sKeys.put("layout/activity_game_intro_0", R.layout.activity_game_intro);
      sKeys.put("layout/activity_game_settings_0", R.layout.activity_game_settings);
      sKeys.put("layout/activity_hint_reward_0", R.layout.activity_hint_reward);
      sKeys.put("layout/activity_leader_board_0", R.layout.activity_leader_board);
      sKeys.put("layout/activity_learn_statistics_0", R.layout.activity_learn_statistics);
      sKeys.put("layout/activity_matching_game_0", R.layout.activity_matching_game);
      sKeys.put("layout/activity_memo_delivery_0", R.layout.activity_memo_delivery);
      sKeys.put("layout/activity_mistakes_result_0", R.layout.activity_mistakes_result);
      sKeys.put("layout/activity_my_memo_delivery_setting_0", R.layout.activity_my_memo_delivery_setting);
      sKeys.put("layout/activity_overlay_loading_0", R.layout.activity_overlay_loading);
      sKeys.put("layout/activity_overlay_select_0", R.layout.activity_overlay_select);
      sKeys.put("layout/activity_preview_matching_game_0", R.layout.activity_preview_matching_game);
      sKeys.put("layout/activity_review_0", R.layout.activity_review);
      sKeys.put("layout/activity_review_notify_setting_0", R.layout.activity_review_notify_setting);
      sKeys.put("layout/activity_select_category_0", R.layout.activity_select_category);
      sKeys.put("layout/activity_tts_setting_0", R.layout.activity_tts_setting);
      sKeys.put("layout/activity_user_edit_0", R.layout.activity_user_edit);
      sKeys.put("layout/activity_user_list_0", R.layout.activity_user_list);
      sKeys.put("layout/activity_waddle_get_hint_0", R.layout.activity_waddle_get_hint);
      sKeys.put("layout/bubble_today_count_0", R.layout.bubble_today_count);
      sKeys.put("layout/continuous_use_popup_0", R.layout.continuous_use_popup);
      sKeys.put("layout/dialog_delivery_setting_0", R.layout.dialog_delivery_setting);
      sKeys.put("layout/dialog_exam_guide_0", R.layout.dialog_exam_guide);
      sKeys.put("layout/dialog_hanja_setting_0", R.layout.dialog_hanja_setting);
      sKeys.put("layout/dialog_hanja_setting2_0", R.layout.dialog_hanja_setting2);
      sKeys.put("layout/dialog_hanja_writer_0", R.layout.dialog_hanja_writer);
      // The hanja setting keys on this line and the next differ only by the 2, and they map to
      // different R.layout ids.
      sKeys.put("layout/dialog_info_popup_reward1_0", R.layout.dialog_info_popup_reward1);
      sKeys.put("layout/dialog_lockscreen_permission_0", R.layout.dialog_lockscreen_permission);
      sKeys.put("layout/dialog_match_game_picker_0", R.layout.dialog_match_game_picker);
      sKeys.put("layout/dialog_match_guide_0", R.layout.dialog_match_guide);
      sKeys.put("layout/dialog_review_guide_0", R.layout.dialog_review_guide);
      sKeys.put("layout/dialog_select_category_0", R.layout.dialog_select_category);
      sKeys.put("layout/dialog_select_delivery_0", R.layout.dialog_select_delivery);
      sKeys.put("layout/dialog_select_list_0", R.layout.dialog_select_list);
      sKeys.put("layout/dialog_select_review_item_0", R.layout.dialog_select_review_item);
      sKeys.put("layout/dialog_select_view_in_0", R.layout.dialog_select_view_in);
      sKeys.put("layout/dialog_using_time_setting_0", R.layout.dialog_using_time_setting);
      sKeys.put("layout/fragment_categories_0", R.layout.fragment_categories);
      sKeys.put("layout/fragment_category_items_dialog_0", R.layout.fragment_category_items_dialog);
      sKeys.put("layout/fragment_common_mistakes_pause_dialog_0", R.layout.fragment_common_mistakes_pause_dialog);
      sKeys.put("layout/fragment_common_mistakes_reset_confirm_dialog_0", R.layout.fragment_common_mistakes_reset_confirm_dialog);
      sKeys.put("layout/fragment_common_mistakes_tutorial_dialog_0", R.layout.fragment_common_mistakes_tutorial_dialog);
      sKeys.put("layout/fragment_crossword_game_continue_dialog_0", R.layout.fragment_crossword_game_continue_dialog);
      sKeys.put("layout/fragment_crossword_game_pause_dialog_0", R.layout.fragment_crossword_game_pause_dialog);
      sKeys.put("layout/fragment_crossword_game_result_dialog_0", R.layout.fragment_crossword_game_result_dialog);
      sKeys.put("layout/fragment_delivery_four_word_0", R.layout.fragment_delivery_four_word);
      sKeys.put("layout/fragment_delivery_fun_0", R.layout.fragment_delivery_fun);
      sKeys.put("layout/fragment_delivery_idiom_0", R.layout.fragment_delivery_idiom);
      sKeys.put("layout/fragment_delivery_pattern_0", R.layout.fragment_delivery_pattern);
      sKeys.put("layout/fragment_delivery_sound_0", R.layout.fragment_delivery_sound);
      sKeys.put("layout/fragment_delivery_talk_0", R.layout.fragment_delivery_talk);
      sKeys.put("layout/fragment_game_no_internet_dialog_0", R.layout.fragment_game_no_internet_dialog);
      sKeys.put("layout/fragment_game_settings_reset_confirm_dialog_0", R.layout.fragment_game_settings_reset_confirm_dialog);
      sKeys.put("layout/fragment_game_share_success_dialog_0", R.layout.fragment_game_share_success_dialog);
      sKeys.put("layout/fragment_hint_words_dialog_0", R.layout.fragment_hint_words_dialog);
      // The history tag maps back to R.layout.fragment_history_gpt, the same id that
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 62.
      sKeys.put("layout/fragment_history_gpt_0", R.layout.fragment_history_gpt);
      sKeys.put("layout/fragment_infinity_game_pause_dialog_0", R.layout.fragment_infinity_game_pause_dialog);
      sKeys.put("layout/fragment_infinity_game_reset_dialog_0", R.layout.fragment_infinity_game_reset_dialog);
      sKeys.put("layout/fragment_infinity_game_select_word_level_dialog_0", R.layout.fragment_infinity_game_select_word_level_dialog);
      sKeys.put("layout/fragment_infinity_game_tutorial_0", R.layout.fragment_infinity_game_tutorial);
      sKeys.put("layout/fragment_learn_level_items_0", R.layout.fragment_learn_level_items);
      sKeys.put("layout/fragment_news_game_dialog_0", R.layout.fragment_news_game_dialog);
      sKeys.put("layout/fragment_photo_viewer_dialog_0", R.layout.fragment_photo_viewer_dialog);
      sKeys.put("layout/fragment_review_stage_confirm_dialog_0", R.layout.fragment_review_stage_confirm_dialog);
      sKeys.put("layout/fragment_time_attack_new_season_dialog_0", R.layout.fragment_time_attack_new_season_dialog);
      sKeys.put("layout/fragment_tutorial_dialog_0", R.layout.fragment_tutorial_dialog);
      sKeys.put("layout/fragment_waddle_pause_0", R.layout.fragment_waddle_pause);
      sKeys.put("layout/fragment_waddle_reset_dialog_0", R.layout.fragment_waddle_reset_dialog);
      sKeys.put("layout/fragment_waddle_select_word_level_dialog_0", R.layout.fragment_waddle_select_word_level_dialog);
      sKeys.put("layout/fragment_waddle_tutorial_dialog_0", R.layout.fragment_waddle_tutorial_dialog);
      sKeys.put("layout/game_cross_item_mean_0", R.layout.game_cross_item_mean);
      sKeys.put("layout/game_cross_item_mean_infinity_0", R.layout.game_cross_item_mean_infinity);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_category_header_0", R.layout.item_category_header);
      sKeys.put("layout/item_category_in_dialog_0", R.layout.item_category_in_dialog);
      sKeys.put("layout/item_category_item_0", R.layout.item_category_item);
      sKeys.put("layout/item_category_item_header_0", R.layout.item_category_item_header);
      sKeys.put("layout/item_category_item_placeholder_0", R.layout.item_category_item_placeholder);
      sKeys.put("layout/item_dialog_animal_0", R.layout.item_dialog_animal);
      // This is the right-to-left twin of the previous key, put after it; both give
      // R.layout.item_dialog_animal.
      sKeys.put("layout-ldrtl/item_dialog_animal_0", R.layout.item_dialog_animal);
      sKeys.put("layout/item_gallery_image_0", R.layout.item_gallery_image);
      sKeys.put("layout/item_gallery_image_camera_0", R.layout.item_gallery_image_camera);
      sKeys.put("layout/item_game_pause_game_category_0", R.layout.item_game_pause_game_category);
      sKeys.put("layout/item_game_setting_game_category_0", R.layout.item_game_setting_game_category);
      sKeys.put("layout/item_game_tutorial_game_category_0", R.layout.item_game_tutorial_game_category);
      sKeys.put("layout/item_hint_word_0", R.layout.item_hint_word);
      sKeys.put("layout/item_infinity_word_level_0", R.layout.item_infinity_word_level);
      sKeys.put("layout/item_learnlevel_0", R.layout.item_learnlevel);
      sKeys.put("layout/item_learnlevel_header_0", R.layout.item_learnlevel_header);
      sKeys.put("layout/item_matching_game_0", R.layout.item_matching_game);
      sKeys.put("layout/item_matching_hint_0", R.layout.item_matching_hint);
      sKeys.put("layout/item_question_user_content_0", R.layout.item_question_user_content);
      sKeys.put("layout/item_question_user_content_separator_0", R.layout.item_question_user_content_separator);
      sKeys.put("layout/item_review_setting_0", R.layout.item_review_setting);
      sKeys.put("layout/item_score_data_0", R.layout.item_score_data);
      sKeys.put("layout/item_selected_image_0", R.layout.item_selected_image);
      sKeys.put("layout/item_spinner_0", R.layout.item_spinner);
      sKeys.put("layout/item_statistics_progress_0", R.layout.item_statistics_progress);
      // The layout_* tags begin here; each one starts with the folder name layout/ followed by a
      // resource name that itself starts with layout_.
      sKeys.put("layout/layout_common_mistakes_clear_result_0", R.layout.layout_common_mistakes_clear_result);
      sKeys.put("layout/layout_custom_indicator_0", R.layout.layout_custom_indicator);
      sKeys.put("layout/layout_delivery_bottom_action_0", R.layout.layout_delivery_bottom_action);
      sKeys.put("layout/layout_dialog_list_item_0", R.layout.layout_dialog_list_item);
      sKeys.put("layout/layout_game_banner_item_0", R.layout.layout_game_banner_item);
      sKeys.put("layout/layout_infinity_game_level_clear_0", R.layout.layout_infinity_game_level_clear);
      sKeys.put("layout/layout_infinity_game_stage_clear_0", R.layout.layout_infinity_game_stage_clear);
      sKeys.put("layout/layout_learnlevel_buttons_0", R.layout.layout_learnlevel_buttons);
      sKeys.put("layout/layout_review_item_0", R.layout.layout_review_item);
      sKeys.put("layout/layout_review_stage_clear_0", R.layout.layout_review_stage_clear);
      sKeys.put("layout/layout_review_stage_tutorial_0", R.layout.layout_review_stage_tutorial);
      sKeys.put("layout/layout_select_category_snackbar_0", R.layout.layout_select_category_snackbar);
      sKeys.put("layout/layout_sentence_note_word_0", R.layout.layout_sentence_note_word);
      sKeys.put("layout/layout_toast_congratulation_0", R.layout.layout_toast_congratulation);
      sKeys.put("layout/layout_unit_dialog_list_item_0", R.layout.layout_unit_dialog_list_item);
      sKeys.put("layout/layout_user_delivery_0", R.layout.layout_user_delivery);
      sKeys.put("layout/layout_user_item_wordbit_0", R.layout.layout_user_item_wordbit);
      sKeys.put("layout/layout_waddle_hint_group_0", R.layout.layout_waddle_hint_group);
      sKeys.put("layout/layout_waddle_level_result_0", R.layout.layout_waddle_level_result);
      sKeys.put("layout/layout_waddle_result_0", R.layout.layout_waddle_result);
      sKeys.put("layout/popup_review_item_0", R.layout.popup_review_item);
      sKeys.put("layout/popup_slide_main_0", R.layout.popup_slide_main);
      // This is the last key. As with the matching put in INTERNAL_LAYOUT_ID_LOOKUP, its place in
      // the block has no effect on lookups.
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
    }
  }
}
