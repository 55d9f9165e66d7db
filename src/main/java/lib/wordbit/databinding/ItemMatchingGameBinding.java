/*
 * Holds the matching row's views. The word side and the meaning side each have a button, a text,
 * an image, a correct mark and three Lottie animations. There are also unknown, uncertain, known
 * and bookmark buttons with images under layoutMylistBtnMother. A subclass finds each view and
 * passes it to the constructor, which stores it unchanged. inflate builds a detached row through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

/**
 * One row of the preview matching game: a word button, a meaning button and the learn-level
 * buttons of the word.
 */
public abstract class ItemMatchingGameBinding extends ViewDataBinding {
  /**
   * This button field and the others are typed as plain View, so only View methods such as
   * setOnClickListener are available on them without a cast.
   */
  @NonNull
  public final View btnMatchContent;

  @NonNull
  public final View btnMatchContentBookmark;

  @NonNull
  public final View btnMatchContentKnown;

  @NonNull
  public final View btnMatchContentUncertain;

  @NonNull
  public final View btnMatchContentUnknown;

  @NonNull
  public final View btnMatchMean;

  @NonNull
  public final ImageView imgContentCorrect;

  @NonNull
  public final ImageView imgMatchContent;

  @NonNull
  public final ImageView imgMatchContentBookmark;

  @NonNull
  public final ImageView imgMatchContentKnown;

  @NonNull
  public final ImageView imgMatchContentUncertain;

  @NonNull
  public final ImageView imgMatchContentUnknown;

  @NonNull
  public final ImageView imgMatchMean;

  @NonNull
  public final ImageView imgMeanCorrect;

  @NonNull
  public final View layoutMylistBtnMother;

  /**
   * lottieContent, lottieContent2 and lottieMatchContent are three separate animation views on the
   * word side. lottieMean, lottieMean2 and lottieMatchMean mirror them on the meaning side.
   */
  @NonNull
  public final LottieAnimationView lottieContent;

  @NonNull
  public final LottieAnimationView lottieContent2;

  @NonNull
  public final LottieAnimationView lottieMatchContent;

  @NonNull
  public final LottieAnimationView lottieMatchMean;

  @NonNull
  public final LottieAnimationView lottieMean;

  @NonNull
  public final LottieAnimationView lottieMean2;

  @NonNull
  public final TextView textMatchContent;

  @NonNull
  public final TextView textMatchContentCategory;

  @NonNull
  public final TextView textMatchMean;

  /**
   * _localFieldCount goes to ViewDataBinding, and ItemMatchingGameBindingImpl passes 0 because
   * nothing is observed. The parameters follow alphabetical field order rather than layout order,
   * so a subclass has to match each argument to its position by name.
   */
  protected ItemMatchingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnMatchContent, View btnMatchContentBookmark, View btnMatchContentKnown,
      View btnMatchContentUncertain, View btnMatchContentUnknown, View btnMatchMean,
      ImageView imgContentCorrect, ImageView imgMatchContent, ImageView imgMatchContentBookmark,
      ImageView imgMatchContentKnown, ImageView imgMatchContentUncertain,
      ImageView imgMatchContentUnknown, ImageView imgMatchMean, ImageView imgMeanCorrect,
      View layoutMylistBtnMother, LottieAnimationView lottieContent,
      LottieAnimationView lottieContent2, LottieAnimationView lottieMatchContent,
      LottieAnimationView lottieMatchMean, LottieAnimationView lottieMean,
      LottieAnimationView lottieMean2, TextView textMatchContent, TextView textMatchContentCategory,
      TextView textMatchMean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMatchContent = btnMatchContent;
    this.btnMatchContentBookmark = btnMatchContentBookmark;
    this.btnMatchContentKnown = btnMatchContentKnown;
    this.btnMatchContentUncertain = btnMatchContentUncertain;
    this.btnMatchContentUnknown = btnMatchContentUnknown;
    this.btnMatchMean = btnMatchMean;
    this.imgContentCorrect = imgContentCorrect;
    this.imgMatchContent = imgMatchContent;
    this.imgMatchContentBookmark = imgMatchContentBookmark;
    this.imgMatchContentKnown = imgMatchContentKnown;
    this.imgMatchContentUncertain = imgMatchContentUncertain;
    this.imgMatchContentUnknown = imgMatchContentUnknown;
    this.imgMatchMean = imgMatchMean;
    this.imgMeanCorrect = imgMeanCorrect;
    this.layoutMylistBtnMother = layoutMylistBtnMother;
    this.lottieContent = lottieContent;
    this.lottieContent2 = lottieContent2;
    this.lottieMatchContent = lottieMatchContent;
    this.lottieMatchMean = lottieMatchMean;
    this.lottieMean = lottieMean;
    this.lottieMean2 = lottieMean2;
    this.textMatchContent = textMatchContent;
    this.textMatchContentCategory = textMatchContentCategory;
    this.textMatchMean = textMatchMean;
  }

  /**
   * A null parent and a false attach flag give a root without parent LayoutParams, and the caller
   * adds it to a container itself. The component used is the app-wide default from
   * DataBindingUtil.
   */
  @NonNull
  public static ItemMatchingGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.item_matching_game, null, false, DataBindingUtil.getDefaultComponent());
  }
}
