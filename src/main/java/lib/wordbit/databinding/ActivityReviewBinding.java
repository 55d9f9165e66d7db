/*
 * Exposes the review screen's views as final public fields, filled once by a subclass constructor
 * from the mapped layout. adView, containerBottom, fieldRestrictMode and
 * gameTimeAttackNewSeasonBanner are binding objects, so their inner views are reached through
 * them. The other fields range from plain View up to RecyclerView, progress bars and Lottie views.
 * Groups such as the container views, the empty texts and the congratulation animations are
 * separate fields, so code must handle each one on its own.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of activity_review that ReviewActivity reads.
 */
public abstract class ActivityReviewBinding extends ViewDataBinding {
  /**
   * A binding object for the included ad banner layout rather than a View.
   */
  @NonNull
  public final LayoutAdBannerBinding adView;

  /**
   * Typed as TextView, unlike btnMoreInterval, btnOthers and btnSwitch, so its text can be set
   * without a cast.
   */
  @NonNull
  public final TextView btnHint;

  @NonNull
  public final View btnMoreInterval;

  @NonNull
  public final View btnOthers;

  /**
   * Typed as ImageView, so its drawable can be changed without a cast.
   */
  @NonNull
  public final ImageView btnResponseSound;

  @NonNull
  public final View btnSwitch;

  /**
   * The binding of the included bottom action layout; it is the only binding the subclass
   * invalidates and executes.
   */
  @NonNull
  public final LayoutDeliveryBottomActionBinding containerBottom;

  /**
   * The container fields are all plain Views, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View containerComplete;

  @NonNull
  public final View containerContinue;

  @NonNull
  public final View containerDim;

  @NonNull
  public final View containerEmpty;

  @NonNull
  public final View containerMiddle;

  @NonNull
  public final View containerNext;

  @NonNull
  public final View containerProgress;

  @NonNull
  public final View containerReviewCount;

  /**
   * Five separate TextViews, emptyFavorite through emptyWrong, each found by its own id; this
   * binding never sets their text.
   */
  @NonNull
  public final TextView emptyFavorite;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyUncertain;

  @NonNull
  public final TextView emptyUnknown;

  @NonNull
  public final TextView emptyWrong;

  @NonNull
  public final View fieldContent;

  @NonNull
  public final LayoutRestrictModeBinding fieldRestrictMode;

  /**
   * Comes from slot 0 of the mapped bindings, which is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout fieldRoot;

  @NonNull
  public final LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner;

  @NonNull
  public final ImageView imgMoreInterval;

  @NonNull
  public final ImageView imgOthers;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView labelCongrats;

  @NonNull
  public final View layoutSetting;

  /**
   * A ContentLoadingProgressBar, whose show and hide wait a short delay before appearing and keep
   * it visible for a minimum time, unlike the plain ProgressBar in loopProgressbar.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final ProgressBar loopProgressbar;

  /**
   * One of three Lottie views; this binding sets neither their animations nor their playback.
   */
  @NonNull
  public final LottieAnimationView lottieCatch;

  @NonNull
  public final LottieAnimationView lottieCongrat01;

  @NonNull
  public final LottieAnimationView lottieCongrat02;

  @NonNull
  public final View messageLayout;

  /**
   * Needs an adapter and a layout manager from calling code before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textComplete;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDeliveryTime;

  @NonNull
  public final TextView txtMoreInterval;

  @NonNull
  public final TextView txtOthers;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final TextView txtScreenReviewCount;

  @NonNull
  public final TextView txtSessionCount;

  @NonNull
  public final TextView txtSwitch;

  @NonNull
  public final TextView txtType;

  /**
   * The arguments after the local field count follow the fields' alphabetical order. Many share
   * the type View or TextView, so passing two in the wrong order compiles but points the fields at
   * the wrong views.
   */
  protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAdBannerBinding adView, TextView btnHint, View btnMoreInterval, View btnOthers,
      ImageView btnResponseSound, View btnSwitch, LayoutDeliveryBottomActionBinding containerBottom,
      View containerComplete, View containerContinue, View containerDim, View containerEmpty,
      View containerMiddle, View containerNext, View containerProgress, View containerReviewCount,
      TextView emptyFavorite, TextView emptyTitle, TextView emptyUncertain, TextView emptyUnknown,
      TextView emptyWrong, View fieldContent, LayoutRestrictModeBinding fieldRestrictMode,
      ConstraintLayout fieldRoot, LayoutTimeAttackSeasonBannerBinding gameTimeAttackNewSeasonBanner,
      ImageView imgMoreInterval, ImageView imgOthers, ImageView imgSwitch, TextView labelCongrats,
      View layoutSetting, ContentLoadingProgressBar loadingProgressBar, ProgressBar loopProgressbar,
      LottieAnimationView lottieCatch, LottieAnimationView lottieCongrat01,
      LottieAnimationView lottieCongrat02, View messageLayout, RecyclerView recyclerView,
      TextView textComplete, TextView txtDate, TextView txtDeliveryTime, TextView txtMoreInterval,
      TextView txtOthers, TextView txtReviewCount, TextView txtScreenReviewCount,
      TextView txtSessionCount, TextView txtSwitch, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnHint = btnHint;
    this.btnMoreInterval = btnMoreInterval;
    this.btnOthers = btnOthers;
    this.btnResponseSound = btnResponseSound;
    this.btnSwitch = btnSwitch;
    this.containerBottom = containerBottom;
    this.containerComplete = containerComplete;
    this.containerContinue = containerContinue;
    this.containerDim = containerDim;
    this.containerEmpty = containerEmpty;
    this.containerMiddle = containerMiddle;
    this.containerNext = containerNext;
    this.containerProgress = containerProgress;
    this.containerReviewCount = containerReviewCount;
    this.emptyFavorite = emptyFavorite;
    this.emptyTitle = emptyTitle;
    this.emptyUncertain = emptyUncertain;
    this.emptyUnknown = emptyUnknown;
    this.emptyWrong = emptyWrong;
    this.fieldContent = fieldContent;
    this.fieldRestrictMode = fieldRestrictMode;
    this.fieldRoot = fieldRoot;
    this.gameTimeAttackNewSeasonBanner = gameTimeAttackNewSeasonBanner;
    this.imgMoreInterval = imgMoreInterval;
    this.imgOthers = imgOthers;
    this.imgSwitch = imgSwitch;
    this.labelCongrats = labelCongrats;
    this.layoutSetting = layoutSetting;
    this.loadingProgressBar = loadingProgressBar;
    this.loopProgressbar = loopProgressbar;
    this.lottieCatch = lottieCatch;
    this.lottieCongrat01 = lottieCongrat01;
    this.lottieCongrat02 = lottieCongrat02;
    this.messageLayout = messageLayout;
    this.recyclerView = recyclerView;
    this.textComplete = textComplete;
    this.txtDate = txtDate;
    this.txtDeliveryTime = txtDeliveryTime;
    this.txtMoreInterval = txtMoreInterval;
    this.txtOthers = txtOthers;
    this.txtReviewCount = txtReviewCount;
    this.txtScreenReviewCount = txtScreenReviewCount;
    this.txtSessionCount = txtSessionCount;
    this.txtSwitch = txtSwitch;
    this.txtType = txtType;
  }
}
