/*
 * Abstract data binding holding the seven views of the delivery bottom bar: two Lottie animation
 * views, three plain views and two text views. A subclass finds these views and passes them to the
 * protected constructor, which stores each one in a public final field.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The bottom bar of the delivery screens (containerBottom): slider, next and done buttons, the
 * game button and its tooltip.
 */
public abstract class LayoutDeliveryBottomActionBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView btnPlayGame;

  @NonNull
  public final LottieAnimationView loop;

  @NonNull
  public final View pulse;

  @NonNull
  public final View sliderThumb;

  @NonNull
  public final View tooltip;

  @NonNull
  public final TextView txtBtnDone;

  @NonNull
  public final TextView txtBtnNext;

  /**
   * The view arguments come in alphabetical order of field name, not in layout order, so a
   * subclass must pass them in exactly this order.
   */
  protected LayoutDeliveryBottomActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView btnPlayGame, LottieAnimationView loop, View pulse,
      View sliderThumb, View tooltip, TextView txtBtnDone, TextView txtBtnNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayGame = btnPlayGame;
    this.loop = loop;
    this.pulse = pulse;
    this.sliderThumb = sliderThumb;
    this.tooltip = tooltip;
    this.txtBtnDone = txtBtnDone;
    this.txtBtnNext = txtBtnNext;
  }
}
