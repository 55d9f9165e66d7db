/*
 * Wraps dialog_diamond_lottie, whose FrameLayout root holds a single LottieAnimationView. bind
 * looks up that view, fails with a NullPointerException if it is absent, and otherwise builds the
 * binding from the cast root and the animation view.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import lib.wordbit.R;

/**
 * View binding of R.layout.dialog_diamond_lottie: a small Lottie popup.
 */
public final class DialogDiamondLottieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieDiamond;

  private DialogDiamondLottieBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView lottieDiamond) {
    this.rootView = rootView;
    this.lottieDiamond = lottieDiamond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The message names lottie_diamond directly instead of looking it up through resources. A root
   * that is not a FrameLayout fails at the cast.
   */
  @NonNull
  public static DialogDiamondLottieBinding bind(@NonNull View rootView) {
    LottieAnimationView lottieDiamond = rootView.findViewById(R.id.lottie_diamond);
    if (lottieDiamond == null) {
      throw new NullPointerException("Missing required view with ID: lottie_diamond");
    }
    return new DialogDiamondLottieBinding((FrameLayout) rootView, lottieDiamond);
  }
}
