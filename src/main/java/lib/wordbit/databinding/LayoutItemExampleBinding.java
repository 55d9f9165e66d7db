/*
 * View binding for one example entry: a FrameLayout root with an inner LinearLayout and a meaning
 * TextView. inflate builds the layout and passes the root to bind. bind looks up the two children
 * by id in order and throws NullPointerException naming the first one that is missing.
 * LayoutItemExamplesBinding reuses bind for each of its five entries.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.layout_item_example (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutItemExampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView textMean;

  private LayoutItemExampleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView textMean) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.textMean = textMean;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_item_example, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemExampleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it holds the missing view's id. For
    // example, if text_mean is absent, id equals R.id.text_mean when the block is left.
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }
      id = R.id.text_mean;
      TextView textMean = ViewBindings.findChildViewById(rootView, id);
      if (textMean == null) {
        break missingId;
      }
      // Reached only if both lookups succeed. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new LayoutItemExampleBinding((FrameLayout) rootView, layoutItem, textMean);
    }
    // getResourceName gives the full resource name of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
