/*
 * Declares the data-binding type of a review card, with its uncertain button as a public field.
 * LayoutReviewItemBindingImpl builds it after mapping the views.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * One review card of the review list.
 */
public abstract class LayoutReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final View btnUncertain;

  protected LayoutReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnUncertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUncertain = btnUncertain;
  }

  @NonNull
  public static LayoutReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates layout_review_item through the default binding component, attaching it to root only
    // if attachToRoot is true.
    return inflateInternal(inflater, R.layout.layout_review_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
