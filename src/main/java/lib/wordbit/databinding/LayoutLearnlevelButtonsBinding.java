/*
 * Declares the two button views of layout_learnlevel_buttons for the data-binding runtime. The
 * concrete subclass fills them from the array of mapped views.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * The learn-level buttons of the study card.
 */
public abstract class LayoutLearnlevelButtonsBinding extends ViewDataBinding {
  @NonNull
  public final View buttonLearned;

  @NonNull
  public final View buttonUnknown;

  protected LayoutLearnlevelButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View buttonLearned, View buttonUnknown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLearned = buttonLearned;
    this.buttonUnknown = buttonUnknown;
  }

  @NonNull
  public static LayoutLearnlevelButtonsBinding bind(@NonNull View view) {
    // Asks the runtime for the binding of this layout through the default component. The cast
    // throws if the runtime returns another binding type.
    return (LayoutLearnlevelButtonsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_learnlevel_buttons);
  }
}
