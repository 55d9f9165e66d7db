/*
 * Declares final references to every view of the delivery screen that other code reads: navigation
 * and setting buttons, unit title and count texts, three difficulty icons, Lottie animation views
 * and several containers. Five of these entries are bindings of included layouts rather than
 * views, so their children are reached through them. The protected constructor sets each field
 * once, after a subclass has collected the views from the inflated tree.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of activity_delivery_others that DeliveryOthersActivity reads.
 */
public abstract class ActivityDeliveryOthersBinding extends ViewDataBinding {
  /**
   * Binding of the included banner layout. The subclass wraps its view with
   * LayoutAdBannerBinding.bind, so it is a plain view lookup and is not refreshed along with this
   * binding.
   */
  @NonNull
  public final LayoutAdBannerBinding adView;

  @NonNull
  public final View btnNext;

  @NonNull
  public final View btnPrev;

  @NonNull
  public final View btnSetting;

  @NonNull
  public final View btnTalkType;

  /**
   * Included layout bound as a data-bound child. The subclass forwards invalidation, pending
   * checks and binding runs to it.
   */
  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final FrameLayout containerFragment;

  @NonNull
  public final View containerUnit;

  @NonNull
  public final View containerUnit2;

  @NonNull
  public final View fieldContent;

  @NonNull
  public final LayoutRestrictModeBinding fieldRestrictMode;

  /**
   * The layout's root view, taken from slot 0 rather than found among the children by id.
   */
  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  /**
   * Easy, normal and hard are separate fields, which the subclass fills from slots 16, 17 and 18.
   */
  @NonNull
  public final ImageView iconDifficultyEasy;

  @NonNull
  public final ImageView iconDifficultyHard;

  @NonNull
  public final ImageView iconDifficultyNormal;

  @NonNull
  public final ImageView imgTalkType;

  /**
   * Data-bound child like containerBottom, and refreshed together with it.
   */
  @NonNull
  public final BubbleTodayCountBinding layoutBubbleToday;

  @NonNull
  public final View layoutButtonDifficulty;

  @NonNull
  public final View layoutLottieTalk;

  @NonNull
  public final View lottieBg;

  @NonNull
  public final LottieAnimationView lottieScroll;

  @NonNull
  public final LottieAnimationView lottieTalk;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final View messageLayout;

  @NonNull
  public final TextView txtCategoryTitle;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtUnitCount;

  @NonNull
  public final TextView txtUnitIndex;

  @NonNull
  public final TextView txtUnitTitle;

  /**
   * Parameters run in alphabetical field order, while the views arrive in layout slot order, so a
   * subclass must match each argument by name. _localFieldCount sizes ViewDataBinding's table of
   * observed fields.
   */
  protected ActivityDeliveryOthersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAdBannerBinding adView, View btnNext, View btnPrev,
      View btnSetting, View btnTalkType, LayoutDeliveryBottomActionBinding containerBottom,
      FrameLayout containerFragment, View containerUnit, View containerUnit2, View fieldContent,
      LayoutRestrictModeBinding fieldRestrictMode, ConstraintLayout fieldRoot,
      LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      ImageView iconDifficultyEasy, ImageView iconDifficultyHard, ImageView iconDifficultyNormal,
      ImageView imgTalkType, BubbleTodayCountBinding layoutBubbleToday, View layoutButtonDifficulty,
      View layoutLottieTalk, View lottieBg, LottieAnimationView lottieScroll,
      LottieAnimationView lottieTalk, LottieAnimationView lottieView, View messageLayout,
      TextView txtCategoryTitle, TextView txtDeliveryTime, TextView txtUnitCount,
      TextView txtUnitIndex, TextView txtUnitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSetting = btnSetting;
    this.btnTalkType = btnTalkType;
    this.containerBottom = containerBottom;
    this.containerFragment = containerFragment;
    this.containerUnit = containerUnit;
    this.containerUnit2 = containerUnit2;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.imgTalkType = imgTalkType;
    this.layoutBubbleToday = layoutBubbleToday;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.layoutLottieTalk = layoutLottieTalk;
    this.lottieBg = lottieBg;
    this.lottieScroll = lottieScroll;
    this.lottieTalk = lottieTalk;
    this.lottieView = lottieView;
    this.messageLayout = messageLayout;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtUnitCount = txtUnitCount;
    this.txtUnitIndex = txtUnitIndex;
    this.txtUnitTitle = txtUnitTitle;
  }
}
