/*
 * Binds the category header's checkbox, expand icon and subtitle text inside its LinearLayout
 * root. bind looks up all three with findViewById and checks them together. It builds the binding
 * only when every one is present, and otherwise throws a NullPointerException with a fixed
 * message.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;

/**
 * View binding of R.layout.layout_category_header_category: the category panel header of the
 * category dialog, with its select-all check.
 */
public final class LayoutCategoryHeaderCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkCategory;

  @NonNull
  public final ImageView iconExpanedCategory;

  @NonNull
  public final TextView textTitleSubCategory;

  private LayoutCategoryHeaderCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkCategory, @NonNull ImageView iconExpanedCategory,
      @NonNull TextView textTitleSubCategory) {
    this.rootView = rootView;
    this.checkCategory = checkCategory;
    this.iconExpanedCategory = iconExpanedCategory;
    this.textTitleSubCategory = textTitleSubCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryHeaderCategoryBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its whole subtree, so the first view carrying each id is
    // the one bound.
    CheckBox check = rootView.findViewById(R.id.check_category);
    ImageView icon = rootView.findViewById(R.id.icon_expaned_category);
    TextView sub = rootView.findViewById(R.id.text_title_sub_category);
    // A single combined test is made here, so the message does not say which of the three views is
    // missing.
    if (check == null || icon == null || sub == null) {
      throw new NullPointerException("Missing required view in layout_category_header_category");
    }
    // The root must be a LinearLayout. Otherwise this cast throws ClassCastException, even though
    // the lookups succeeded.
    return new LayoutCategoryHeaderCategoryBinding((LinearLayout) rootView, check, icon, sub);
  }
}
