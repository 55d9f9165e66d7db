/*
 * Declares final references to the example quiz screen's views: buttons, texts, three difficulty
 * icons, a progress bar, an OrderingView, a RectNativeAdView and a bottom sheet with result views.
 * The protected constructor sets each field once. The same type serves both the default and the
 * ldrtl layouts, so both layouts must supply every view.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.quiz.OrderingView;
import lib.wordbit.quiz.RectNativeAdView;

/**
 * The views of activity_example_game (and of its layout-ldrtl variant) that ExampleGameActivity
 * reads.
 */
public abstract class ActivityExampleGameBinding extends ViewDataBinding {
  /**
   * Binding of the included ad layout, built with LayoutAdBannerBinding.bind on the include's view
   * rather than as a data-bound child.
   */
  @NonNull
  public final LayoutAdBannerBinding adLayout;

  /**
   * btnCancel, btnDone and btnMyResultNext are typed as Button, while the other tappable entries
   * are plain View or TextView, so only these three expose Button methods.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnChangeMode;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final View btnHint;

  @NonNull
  public final Button btnMyResultNext;

  @NonNull
  public final View btnResultTts;

  @NonNull
  public final View btnTts;

  @NonNull
  public final LinearLayout fieldBottomSheet;

  @NonNull
  public final View fieldResult;

  @NonNull
  public final ImageView iconDifficultyEasy;

  @NonNull
  public final ImageView iconDifficultyHard;

  @NonNull
  public final ImageView iconDifficultyNormal;

  @NonNull
  public final View imgRemove;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final View layoutButtonDifficulty;

  /**
   * Custom view from lib.wordbit.quiz. The layout must declare this exact class at ordering_view,
   * or the subclass cast fails.
   */
  @NonNull
  public final OrderingView orderingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RectNativeAdView rectNativeAdView;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textExample;

  @NonNull
  public final TextView textMean;

  @NonNull
  public final TextView textMyAnswer;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textQuizMean;

  @NonNull
  public final TextView textTodo;

  @NonNull
  public final View title;

  /**
   * Parameters follow alphabetical field order. The subclass passes 0 for _localFieldCount because
   * nothing here is observed.
   */
  protected ActivityExampleGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAdBannerBinding adLayout, Button btnCancel, TextView btnChangeMode, Button btnDone,
      View btnHint, Button btnMyResultNext, View btnResultTts, View btnTts,
      LinearLayout fieldBottomSheet, View fieldResult, ImageView iconDifficultyEasy,
      ImageView iconDifficultyHard, ImageView iconDifficultyNormal, View imgRemove,
      ImageView imgResult, View layoutButtonDifficulty, OrderingView orderingView,
      ProgressBar progressBar, RectNativeAdView rectNativeAdView, TextView textAnswer,
      TextView textExample, TextView textMean, TextView textMyAnswer, TextView textProgress,
      TextView textQuizMean, TextView textTodo, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.btnCancel = btnCancel;
    this.btnChangeMode = btnChangeMode;
    this.btnDone = btnDone;
    this.btnHint = btnHint;
    this.btnMyResultNext = btnMyResultNext;
    this.btnResultTts = btnResultTts;
    this.btnTts = btnTts;
    this.fieldBottomSheet = fieldBottomSheet;
    this.fieldResult = fieldResult;
    this.iconDifficultyEasy = iconDifficultyEasy;
    this.iconDifficultyHard = iconDifficultyHard;
    this.iconDifficultyNormal = iconDifficultyNormal;
    this.imgRemove = imgRemove;
    this.imgResult = imgResult;
    this.layoutButtonDifficulty = layoutButtonDifficulty;
    this.orderingView = orderingView;
    this.progressBar = progressBar;
    this.rectNativeAdView = rectNativeAdView;
    this.textAnswer = textAnswer;
    this.textExample = textExample;
    this.textMean = textMean;
    this.textMyAnswer = textMyAnswer;
    this.textProgress = textProgress;
    this.textQuizMean = textQuizMean;
    this.textTodo = textTodo;
    this.title = title;
  }
}
