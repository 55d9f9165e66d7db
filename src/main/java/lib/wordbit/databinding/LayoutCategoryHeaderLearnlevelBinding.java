/*
 * Binds the learn-level header's expand icon inside its LinearLayout root. bind finds the icon by
 * id and throws NullPointerException naming the id when it is absent. getRoot returns the root
 * that was given to bind.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * View binding of R.layout.layout_category_header_learnlevel: the learn-level panel header of
 * the category dialog.
 */
public final class LayoutCategoryHeaderLearnlevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpanedLearnlevel;

  private LayoutCategoryHeaderLearnlevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconExpanedLearnlevel) {
    this.rootView = rootView;
    this.iconExpanedLearnlevel = iconExpanedLearnlevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryHeaderLearnlevelBinding bind(@NonNull View rootView) {
    ImageView icon = rootView.findViewById(R.id.icon_expaned_learnlevel);
    // The message spells the id out as a fixed string instead of resolving it through the
    // resources.
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: icon_expaned_learnlevel");
    }
    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new LayoutCategoryHeaderLearnlevelBinding((LinearLayout) rootView, icon);
  }
}
