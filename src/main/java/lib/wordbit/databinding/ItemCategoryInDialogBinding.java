/*
 * Exposes the dialog card's start field, icon, container and tag text, plus a CategoryInDialog and
 * two callbacks that a subclass binds through the abstract setters. Unlike ItemCategoryBinding it
 * has no dialog flag, and its click callback takes a CategoryInDialog rather than a
 * Category.Normal.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lib.wordbit.category.CategoryInDialog;

/** The views with ids and the variables of item_category_in_dialog, a selected category's card. */
public abstract class ItemCategoryInDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fieldStart;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final TextView tag;

  @Nullable
  protected Function1<CategoryInDialog, Unit> mOnClickCategory;

  /**
   * Null until setCategory is given a value. Null is also a permitted value.
   */
  @Nullable
  protected CategoryInDialog mCategory;

  /**
   * Takes two Integer values and returns Unit, which is the same shape as the count callback in
   * ItemCategoryBinding.
   */
  @Nullable
  protected Function2<Integer, Integer, Unit> mOnClickItemCount;

  protected ItemCategoryInDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fieldStart, ImageView imageView19, LinearLayout linearLayout11, TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldStart = fieldStart;
    this.imageView19 = imageView19;
    this.linearLayout11 = linearLayout11;
    this.tag = tag;
  }

  public abstract void setOnClickCategory(@Nullable Function1<CategoryInDialog, Unit> onClickCategory);

  public abstract void setCategory(@Nullable CategoryInDialog category);

  public abstract void setOnClickItemCount(@Nullable Function2<Integer, Integer, Unit> onClickItemCount);
}
