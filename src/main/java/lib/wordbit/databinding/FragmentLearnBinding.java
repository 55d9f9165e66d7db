/*
 * Inflates or wraps the learn screen layout and gathers each of its required views, by ID, into
 * one immutable holder. Calls run inflate, then bind, then the private constructor. bind looks up
 * every child in a fixed order, and the ID being searched is always kept in one local. The first
 * lookup that returns null therefore names the missing view in a NullPointerException, and no
 * partly filled binding is ever returned. Included sub-layouts are found as plain views and then
 * passed to their own binding classes, so this binding holds a nested binding object for each of
 * them.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.BottomNavigator;
import lib.wordbit.R;

/**
 * Holds one final reference per bound view, set once in the constructor and never reassigned. Only
 * bind creates instances, and bind refuses any null lookup, so every public field of an instance
 * is non-null. The root is private and is exposed only through getRoot.
 */
public final class FragmentLearnBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it receives to this type, so the layout root
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animFlipGuide;

  @NonNull
  public final LottieAnimationView animFlipMoreGuide;

  @NonNull
  public final View animSlideBg;

  @NonNull
  public final ConstraintLayout bgLearning;

  @NonNull
  public final ImageButton btnMatchGame;

  @NonNull
  public final LottieAnimationView btnPlayGame;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final ConstraintLayout bubbleContinue;

  @NonNull
  public final LinearLayout bubbleGameHelp;

  /**
   * A nested binding over the included bubble view rather than the view itself; its own views are
   * reached through this object.
   */
  @NonNull
  public final BubbleTodayCountBinding bubbleTodayCount;

  @NonNull
  public final ImageButton buttonCoupang;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final LinearLayout fieldCategoryGuide;

  @NonNull
  public final ConstraintLayout fieldDim;

  /**
   * Nested binding over an included view, built in bind the same way as bubbleTodayCount.
   */
  @NonNull
  public final LayoutLearnlevelButtonsBinding fieldLearnlevelButtons;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * ConstraintLayout Group helpers change the visibility of the views they reference all at once,
   * so showing or hiding these three affects several views together.
   */
  @NonNull
  public final Group groupCategory;

  @NonNull
  public final Group groupCategoryPosition;

  @NonNull
  public final Group groupMain;

  /**
   * A Guideline is a layout anchor with no drawing of its own; it is bound so code can change its
   * position at run time.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ImageView imgCategoryPosition;

  @NonNull
  public final ImageView imgPin;

  /**
   * Nested binding over the included cover view.
   */
  @NonNull
  public final LayoutCoverBinding layoutCover;

  @NonNull
  public final BottomNavigator learnNavigator;

  @NonNull
  public final LottieAnimationView lottiPrevNudgeEnd;

  @NonNull
  public final LottieAnimationView lottiPrevNudgeStart;

  @NonNull
  public final TextView notiCoupang;

  @NonNull
  public final ImageButton popupFavorite;

  /**
   * Nested binding over the included popup view, even though the field name suggests a single
   * animation view.
   */
  @NonNull
  public final DialogDiamondLottieBinding popupLottie;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textCategoryPosition;

  @NonNull
  public final TextView textFlipGuide;

  @NonNull
  public final TextView textFlipMoreGuide;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final ConstraintLayout tooltip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animFlipGuide, @NonNull LottieAnimationView animFlipMoreGuide,
      @NonNull View animSlideBg, @NonNull ConstraintLayout bgLearning,
      @NonNull ImageButton btnMatchGame, @NonNull LottieAnimationView btnPlayGame,
      @NonNull Button btnRepeat, @NonNull ConstraintLayout bubbleContinue,
      @NonNull LinearLayout bubbleGameHelp, @NonNull BubbleTodayCountBinding bubbleTodayCount,
      @NonNull ImageButton buttonCoupang, @NonNull ImageButton buttonFavorite,
      @NonNull LinearLayout fieldCategoryGuide, @NonNull ConstraintLayout fieldDim,
      @NonNull LayoutLearnlevelButtonsBinding fieldLearnlevelButtons,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Group groupCategory,
      @NonNull Group groupCategoryPosition, @NonNull Group groupMain,
      @NonNull Guideline guidelineVertical, @NonNull ImageView imageView13,
      @NonNull ImageView imgCategory, @NonNull ImageView imgCategoryPosition,
      @NonNull ImageView imgPin, @NonNull LayoutCoverBinding layoutCover,
      @NonNull BottomNavigator learnNavigator, @NonNull LottieAnimationView lottiPrevNudgeEnd,
      @NonNull LottieAnimationView lottiPrevNudgeStart, @NonNull TextView notiCoupang,
      @NonNull ImageButton popupFavorite, @NonNull DialogDiamondLottieBinding popupLottie,
      @NonNull TextView textCategory, @NonNull TextView textCategoryPosition,
      @NonNull TextView textFlipGuide, @NonNull TextView textFlipMoreGuide,
      @NonNull TextView textView11, @NonNull ConstraintLayout tooltip) {
    // Plain field copies; the order of assignment has no effect because nothing here reads the
    // fields.
    this.rootView = rootView;
    this.animFlipGuide = animFlipGuide;
    this.animFlipMoreGuide = animFlipMoreGuide;
    this.animSlideBg = animSlideBg;
    this.bgLearning = bgLearning;
    this.btnMatchGame = btnMatchGame;
    this.btnPlayGame = btnPlayGame;
    this.btnRepeat = btnRepeat;
    this.bubbleContinue = bubbleContinue;
    this.bubbleGameHelp = bubbleGameHelp;
    this.bubbleTodayCount = bubbleTodayCount;
    this.buttonCoupang = buttonCoupang;
    this.buttonFavorite = buttonFavorite;
    this.fieldCategoryGuide = fieldCategoryGuide;
    this.fieldDim = fieldDim;
    this.fieldLearnlevelButtons = fieldLearnlevelButtons;
    this.fragmentContainer = fragmentContainer;
    this.groupCategory = groupCategory;
    this.groupCategoryPosition = groupCategoryPosition;
    this.groupMain = groupMain;
    this.guidelineVertical = guidelineVertical;
    this.imageView13 = imageView13;
    this.imgCategory = imgCategory;
    this.imgCategoryPosition = imgCategoryPosition;
    this.imgPin = imgPin;
    this.layoutCover = layoutCover;
    this.learnNavigator = learnNavigator;
    this.lottiPrevNudgeEnd = lottiPrevNudgeEnd;
    this.lottiPrevNudgeStart = lottiPrevNudgeStart;
    this.notiCoupang = notiCoupang;
    this.popupFavorite = popupFavorite;
    this.popupLottie = popupLottie;
    this.textCategory = textCategory;
    this.textCategoryPosition = textCategoryPosition;
    this.textFlipGuide = textFlipGuide;
    this.textFlipMoreGuide = textFlipMoreGuide;
    this.textView11 = textView11;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which is the same object that inflate created or that the
    // caller supplied.
    return rootView;
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. With attach set
    // to true, LayoutInflater would return the parent, not the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation only builds the views, and the reference gathering and null checks all happen in
    // bind.
    return bind(root);
  }

  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Labeled block used as a jump target: every failed lookup breaks out to the error path after
    // the block. Only a full pass through every lookup reaches the return inside it.
    missingId: {
      // Each lookup first stores its ID in id, so a break always leaves id naming the view that
      // could not be found.
      id = R.id.anim_flip_guide;
      // The lookup searches below rootView and returns null when no view has this ID; the result
      // is assigned to the declared view type.
      LottieAnimationView animFlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (animFlipGuide == null) {
        break missingId;
      }

      id = R.id.anim_flip_more_guide;
      LottieAnimationView animFlipMoreGuide = ViewBindings.findChildViewById(rootView, id);
      if (animFlipMoreGuide == null) {
        break missingId;
      }

      id = R.id.anim_slide_bg;
      View animSlideBg = ViewBindings.findChildViewById(rootView, id);
      if (animSlideBg == null) {
        break missingId;
      }

      id = R.id.bg_learning;
      ConstraintLayout bgLearning = ViewBindings.findChildViewById(rootView, id);
      if (bgLearning == null) {
        break missingId;
      }

      id = R.id.btn_match_game;
      ImageButton btnMatchGame = ViewBindings.findChildViewById(rootView, id);
      if (btnMatchGame == null) {
        break missingId;
      }

      id = R.id.btn_play_game;
      LottieAnimationView btnPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGame == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      Button btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.bubble_continue;
      ConstraintLayout bubbleContinue = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContinue == null) {
        break missingId;
      }

      id = R.id.bubble_game_help;
      LinearLayout bubbleGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (bubbleGameHelp == null) {
        break missingId;
      }

      id = R.id.bubble_today_count;
      // Found as a plain View because an included layout is wrapped by its own binding class, not
      // by a view type.
      View bubbleTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTodayCount == null) {
        break missingId;
      }
      // The nested bind can throw on its own if a view required by the included layout is missing,
      // and that happens before the remaining lookups here run.
      BubbleTodayCountBinding bubbleTodayCountBinding = BubbleTodayCountBinding.bind(bubbleTodayCount);

      id = R.id.button_coupang;
      ImageButton buttonCoupang = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoupang == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.field_category_guide;
      LinearLayout fieldCategoryGuide = ViewBindings.findChildViewById(rootView, id);
      if (fieldCategoryGuide == null) {
        break missingId;
      }

      id = R.id.field_dim;
      ConstraintLayout fieldDim = ViewBindings.findChildViewById(rootView, id);
      if (fieldDim == null) {
        break missingId;
      }

      id = R.id.field_learnlevel_buttons;
      View fieldLearnlevelButtons = ViewBindings.findChildViewById(rootView, id);
      if (fieldLearnlevelButtons == null) {
        break missingId;
      }
      // Same pattern as bubbleTodayCount: a null check on the include, then a nested bind that
      // carries its own checks.
      LayoutLearnlevelButtonsBinding binding_fieldLearnlevelButtons = LayoutLearnlevelButtonsBinding.bind(fieldLearnlevelButtons);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_category;
      Group groupCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.group_category_position;
      Group groupCategoryPosition = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryPosition == null) {
        break missingId;
      }

      id = R.id.group_main;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // The ID and field names are taken as they stand in the layout resource.
      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.img_category;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.img_category_position;
      ImageView imgCategoryPosition = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryPosition == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      View layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }
      // Wraps the included cover view; the nested binding is what the constructor stores, not the
      // raw view.
      LayoutCoverBinding binding_layoutCover = LayoutCoverBinding.bind(layoutCover);

      id = R.id.learn_navigator;
      // A project view class, looked up by ID like the standard widgets.
      BottomNavigator learnNavigator = ViewBindings.findChildViewById(rootView, id);
      if (learnNavigator == null) {
        break missingId;
      }

      id = R.id.lotti_prev_nudge_end;
      LottieAnimationView lottiPrevNudgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (lottiPrevNudgeEnd == null) {
        break missingId;
      }

      id = R.id.lotti_prev_nudge_start;
      LottieAnimationView lottiPrevNudgeStart = ViewBindings.findChildViewById(rootView, id);
      if (lottiPrevNudgeStart == null) {
        break missingId;
      }

      id = R.id.noti_coupang;
      TextView notiCoupang = ViewBindings.findChildViewById(rootView, id);
      if (notiCoupang == null) {
        break missingId;
      }

      id = R.id.popup_favorite;
      ImageButton popupFavorite = ViewBindings.findChildViewById(rootView, id);
      if (popupFavorite == null) {
        break missingId;
      }

      id = R.id.popup_lottie;
      View popupLottie = ViewBindings.findChildViewById(rootView, id);
      if (popupLottie == null) {
        break missingId;
      }
      // The included popup view is wrapped by its own binding before the remaining text views are
      // looked up.
      DialogDiamondLottieBinding binding_popupLottie = DialogDiamondLottieBinding.bind(popupLottie);

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_category_position;
      TextView textCategoryPosition = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryPosition == null) {
        break missingId;
      }

      id = R.id.text_flip_guide;
      TextView textFlipGuide = ViewBindings.findChildViewById(rootView, id);
      if (textFlipGuide == null) {
        break missingId;
      }

      id = R.id.text_flip_more_guide;
      TextView textFlipMoreGuide = ViewBindings.findChildViewById(rootView, id);
      if (textFlipMoreGuide == null) {
        break missingId;
      }

      // Bound under its ID as it stands, like imageView13.
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view has been found.
      id = R.id.tooltip;
      ConstraintLayout tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // Reached only when no lookup failed. rootView is cast here, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentLearnBinding((ConstraintLayout) rootView, animFlipGuide, animFlipMoreGuide,
          animSlideBg, bgLearning, btnMatchGame, btnPlayGame, btnRepeat, bubbleContinue,
          bubbleGameHelp, bubbleTodayCountBinding, buttonCoupang, buttonFavorite, fieldCategoryGuide,
          fieldDim, binding_fieldLearnlevelButtons, fragmentContainer, groupCategory,
          groupCategoryPosition, groupMain, guidelineVertical, imageView13, imgCategory,
          imgCategoryPosition, imgPin, binding_layoutCover, learnNavigator, lottiPrevNudgeEnd,
          lottiPrevNudgeStart, notiCoupang, popupFavorite, binding_popupLottie, textCategory,
          textCategoryPosition, textFlipGuide, textFlipMoreGuide, textView11, tooltip);
    }
    // Turns the saved numeric ID into its resource name, in the form package:id/entry. For
    // example, if the lookup for text_category fails, this yields a name ending in
    // id/text_category.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
