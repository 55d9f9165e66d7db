/*
 * Exposes the views of the preview matching game screen as final public fields, which a subclass
 * constructor fills once from the mapped layout. adView, containerBottom, fieldRestrictMode and
 * gameTimeAttackNewSeasonBanner are binding objects, so their inner views are reached through
 * them. The remaining fields are views, two of which are Lottie animation views.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of activity_preview_matching_game that PreviewMatchingActivity reads.
 */
public abstract class ActivityPreviewMatchingGameBinding extends ViewDataBinding {
  /**
   * A binding object for the included ad banner layout rather than a View.
   */
  @NonNull
  public final LayoutAdBannerBinding adView;

  @NonNull
  public final View btnHint;

  /**
   * Typed as ImageView, unlike the other button fields, so its drawable can be changed without a
   * cast.
   */
  @NonNull
  public final ImageView btnResponseSound;

  @NonNull
  public final View btnSetting;

  @NonNull
  public final View btnSwitch;

  /**
   * A CheckBox, so its checked state can be read or set directly.
   */
  @NonNull
  public final CheckBox checkMatchGame;

  /**
   * The binding of the included bottom action layout; it is the only binding the subclass
   * invalidates and executes.
   */
  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  @NonNull
  public final View fieldContent;

  @NonNull
  public final LayoutRestrictModeBinding fieldRestrictMode;

  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  /**
   * The hearts are three separate ImageView fields rather than a list, so code that updates them
   * must handle heart1, heart2 and heart3 one at a time.
   */
  @NonNull
  public final ImageView heart1;

  @NonNull
  public final ImageView heart2;

  @NonNull
  public final ImageView heart3;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final View layoutDeem;

  @NonNull
  public final View layoutHeart;

  @NonNull
  public final View layoutHintDialog;

  /**
   * Typed as LinearLayout, so child views can be added to it or removed from it directly.
   */
  @NonNull
  public final LinearLayout layoutMainProblem;

  /**
   * This binding sets neither the animation nor its playback for the two Lottie views; that is
   * left to the layout or the calling code.
   */
  @NonNull
  public final LottieAnimationView lottiePreviewMatch;

  @NonNull
  public final LottieAnimationView lottieWrongStart;

  @NonNull
  public final TextView textDelivery;

  @NonNull
  public final TextView textItemCount;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtScreenReviewCount;

  /**
   * The arguments after the local field count follow the fields' alphabetical order. Several share
   * the type View or ImageView, so a swap still compiles but binds the wrong views.
   */
  protected ActivityPreviewMatchingGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAdBannerBinding adView, View btnHint, ImageView btnResponseSound,
      View btnSetting, View btnSwitch, CheckBox checkMatchGame,
      LayoutDeliveryBottomActionBinding containerBottom, View fieldContent,
      LayoutRestrictModeBinding fieldRestrictMode, ConstraintLayout fieldRoot,
      LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner, ImageView heart1,
      ImageView heart2, ImageView heart3, ImageView imgDelivery, View layoutDeem, View layoutHeart,
      View layoutHintDialog, LinearLayout layoutMainProblem, LottieAnimationView lottiePreviewMatch,
      LottieAnimationView lottieWrongStart, TextView textDelivery, TextView textItemCount,
      TextView txtDeliveryTime, TextView txtScreenReviewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnHint = btnHint;
    this.btnResponseSound = btnResponseSound;
    this.btnSetting = btnSetting;
    this.btnSwitch = btnSwitch;
    this.checkMatchGame = checkMatchGame;
    this.containerBottom = containerBottom;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.heart1 = heart1;
    this.heart2 = heart2;
    this.heart3 = heart3;
    this.imgDelivery = imgDelivery;
    this.layoutDeem = layoutDeem;
    this.layoutHeart = layoutHeart;
    this.layoutHintDialog = layoutHintDialog;
    this.layoutMainProblem = layoutMainProblem;
    this.lottiePreviewMatch = lottiePreviewMatch;
    this.lottieWrongStart = lottieWrongStart;
    this.textDelivery = textDelivery;
    this.textItemCount = textItemCount;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtScreenReviewCount = txtScreenReviewCount;
  }
}
