/*
 * Binds a layout whose root is itself the banner text, so there are no child lookups. bind only
 * checks for null and casts.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The banner that invites to the tutorial in place of the ad (layout_tutorial_ad).
 */
public final class LayoutTutorialAdBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutTutorialAdBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the root view is a TextView.
    return new LayoutTutorialAdBinding((TextView) rootView);
  }
}
