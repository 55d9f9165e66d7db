/*
 * Wraps the FrameLayout root of the cover layout and keeps no child references. bind only casts
 * the root.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.layout_cover: the cover sheet laid over the item on the cover tab.
 */
public final class LayoutCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutCoverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoverBinding bind(@NonNull View rootView) {
    // No child views are looked up, so bind never throws for a missing child. A root that is not a
    // FrameLayout throws ClassCastException.
    return new LayoutCoverBinding((FrameLayout) rootView);
  }
}
