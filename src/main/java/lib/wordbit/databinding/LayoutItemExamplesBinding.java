/*
 * View binding for the examples section: a header text and five example entries, each held as a
 * nested LayoutItemExampleBinding. bind checks the header first. Then, for each entry, it finds
 * the included root by id and immediately binds it with LayoutItemExampleBinding.bind, so a
 * missing inner view throws from that call before later entries are checked. The instance is built
 * only after all six lookups and all five nested binds succeed.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.wordbit.R;

/**
 * Typed references to the views of R.layout.layout_item_examples (a view binding written by hand). bind refuses to
 * build an instance when a view is absent, so every field is non-null.
 */
public final class LayoutItemExamplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerExample;

  /**
   * Nested binding for the first entry. Its getRoot is the view found under id item_example1.
   */
  @NonNull
  public final LayoutItemExampleBinding itemExample1;

  @NonNull
  public final LayoutItemExampleBinding itemExample2;

  @NonNull
  public final LayoutItemExampleBinding itemExample3;

  @NonNull
  public final LayoutItemExampleBinding itemExample4;

  @NonNull
  public final LayoutItemExampleBinding itemExample5;

  private LayoutItemExamplesBinding(@NonNull LinearLayout rootView, @NonNull TextView headerExample, @NonNull LayoutItemExampleBinding itemExample1, @NonNull LayoutItemExampleBinding itemExample2, @NonNull LayoutItemExampleBinding itemExample3, @NonNull LayoutItemExampleBinding itemExample4, @NonNull LayoutItemExampleBinding itemExample5) {
    this.rootView = rootView;
    this.headerExample = headerExample;
    this.itemExample1 = itemExample1;
    this.itemExample2 = itemExample2;
    this.itemExample3 = itemExample3;
    this.itemExample4 = itemExample4;
    this.itemExample5 = itemExample5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemExamplesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the section's own root, which bind needs.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_item_examples, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemExamplesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the outer id being searched, so after a break it names the missing one. The
    // header is checked first, so a layout missing both the header and the entries reports
    // header_example.
    missingId: {
      id = R.id.header_example;
      TextView headerExample = ViewBindings.findChildViewById(rootView, id);
      if (headerExample == null) {
        break missingId;
      }
      id = R.id.item_example1;
      // An included layout's root carries the include's id, so it is found here and passed whole
      // to the nested bind.
      View itemExample1View = ViewBindings.findChildViewById(rootView, id);
      if (itemExample1View == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own NullPointerException naming the inner id,
      // such as text_mean rather than item_example1. In that case the outer error path is skipped.
      LayoutItemExampleBinding itemExample1Binding = LayoutItemExampleBinding.bind(itemExample1View);
      id = R.id.item_example2;
      View itemExample2View = ViewBindings.findChildViewById(rootView, id);
      if (itemExample2View == null) {
        break missingId;
      }
      LayoutItemExampleBinding itemExample2Binding = LayoutItemExampleBinding.bind(itemExample2View);
      id = R.id.item_example3;
      View itemExample3View = ViewBindings.findChildViewById(rootView, id);
      if (itemExample3View == null) {
        break missingId;
      }
      LayoutItemExampleBinding itemExample3Binding = LayoutItemExampleBinding.bind(itemExample3View);
      id = R.id.item_example4;
      View itemExample4View = ViewBindings.findChildViewById(rootView, id);
      if (itemExample4View == null) {
        break missingId;
      }
      LayoutItemExampleBinding itemExample4Binding = LayoutItemExampleBinding.bind(itemExample4View);
      id = R.id.item_example5;
      View itemExample5View = ViewBindings.findChildViewById(rootView, id);
      if (itemExample5View == null) {
        break missingId;
      }
      LayoutItemExampleBinding itemExample5Binding = LayoutItemExampleBinding.bind(itemExample5View);
      // The entries are passed in order one to five. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LayoutItemExamplesBinding((LinearLayout) rootView, headerExample, itemExample1Binding, itemExample2Binding, itemExample3Binding, itemExample4Binding, itemExample5Binding);
    }
    // Reached only when one of the six outer ids is not found, and id then holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
