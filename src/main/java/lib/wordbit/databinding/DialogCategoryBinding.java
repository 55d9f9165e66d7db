/*
 * Gives DialogCategory typed access to the views of dialog_category: the learn-level and category
 * headers, each bound through its own include binding, two expandable lists with their
 * RecyclerViews, the order button and popup, and the OK and cancel buttons. inflate builds the
 * view tree and passes it to bind. bind casts the root and runs the private constructor, which
 * looks up every view through require. Any missing id stops construction with an exception, so a
 * binding that exists always has every field set.
 */
package lib.wordbit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.wordbit.R;
import lib.wordbit.category.ExpandableLayout;

/**
 * View binding of R.layout.dialog_category: the learn-level and category panels of DialogCategory.
 */
public final class DialogCategoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the FrameLayout that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final LinearLayout bgDialogCategory;
  @NonNull public final LayoutCategoryHeaderLearnlevelBinding headerLearnlevel;
  @NonNull public final LayoutCategoryHeaderCategoryBinding headerCategory;
  @NonNull public final ExpandableLayout expandableListLearnlevel;
  @NonNull public final ExpandableLayout expandableListCategory;
  @NonNull public final RecyclerView listLearnlevel;
  @NonNull public final RecyclerView listCategory;
  @NonNull public final LinearLayout orderBtn;
  @NonNull public final TextView orderText;
  @NonNull public final ImageView categoryOrderIcon;
  @NonNull public final TextView categoryOrderMent;
  @NonNull public final LinearLayout orderPopupLayout;
  @NonNull public final TextView orderPopupDesc;
  @NonNull public final Button buttonOk;
  @NonNull public final Button buttonCancel;

  /**
   * Lookups run in field order, and the first missing id throws, so any later fields are never
   * reached. Both headers are found first and then wrapped by their own bind methods.
   */
  private DialogCategoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.bgDialogCategory = require(rootView, R.id.bg_dialog_category);
    this.headerLearnlevel = LayoutCategoryHeaderLearnlevelBinding.bind(require(rootView, R.id.header_learnlevel));
    this.headerCategory = LayoutCategoryHeaderCategoryBinding.bind(require(rootView, R.id.header_category));
    this.expandableListLearnlevel = require(rootView, R.id.expandable_list_learnlevel);
    this.expandableListCategory = require(rootView, R.id.expandable_list_category);
    this.listLearnlevel = require(rootView, R.id.list_learnlevel);
    this.listCategory = require(rootView, R.id.list_category);
    this.orderBtn = require(rootView, R.id.order_btn);
    this.orderText = require(rootView, R.id.order_text);
    this.categoryOrderIcon = require(rootView, R.id.category_order_icon);
    this.categoryOrderMent = require(rootView, R.id.category_order_ment);
    this.orderPopupLayout = require(rootView, R.id.order_popup_layout);
    this.orderPopupDesc = require(rootView, R.id.order_popup_desc);
    this.buttonOk = require(rootView, R.id.button_ok);
    this.buttonCancel = require(rootView, R.id.button_cancel);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The view is always inflated with attach set to false and added by hand afterwards. When
   * attachToParent is true, parent must therefore be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryBinding bind(@NonNull View rootView) {
    // The root view must be a FrameLayout; any other type fails this cast with a
    // ClassCastException.
    return new DialogCategoryBinding((FrameLayout) rootView);
  }

  /**
   * T is inferred from the assigned field, and findViewById searches the whole subtree under
   * rootView. The exception message names the missing view through getResourceName.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
