/*
 * Declares the data-binding type of a delivered memo row, keeping its six views as public fields
 * for callers to fill. LayoutUserDeliveryBindingImpl passes them in after one walk of the view
 * tree.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One memo of the memo delivery: its photo, text, count and use check box.
 */
public abstract class LayoutUserDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkUse;

  @NonNull
  public final FrameLayout fieldFlowAnim;

  @NonNull
  public final View imgTextExpand;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textCount;

  /**
   * Stores each view exactly as given. The base constructor keeps the root and the observed-field
   * count, which the implementation sets to 0.
   */
  protected LayoutUserDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkUse, FrameLayout fieldFlowAnim, View imgTextExpand, ImageView imgUserPhoto,
      TextView textContent, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUse = checkUse;
    this.fieldFlowAnim = fieldFlowAnim;
    this.imgTextExpand = imgTextExpand;
    this.imgUserPhoto = imgUserPhoto;
    this.textContent = textContent;
    this.textCount = textCount;
  }
}
