/*
 * Exposes the category row's five views that have ids, and four variables: a dialog flag, the
 * Category.Normal shown, and two Kotlin callbacks. The constructor only stores the views it is
 * given. The protected fields are filled by subclasses through the abstract setters, so they stay
 * null until those setters run.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lib.wordbit.category.Category;

/** The views with ids and the variables of item_category, one row of the category list. */
public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCounts;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout linearLayout11;

  /**
   * This is a boxed Boolean, so it can also be null, and it is null before setIsOnDialog runs.
   */
  @Nullable
  protected Boolean mIsOnDialog;

  @Nullable
  protected Category.Normal mCategory;

  /**
   * Receives the Category.Normal of this row and returns Unit, so the binding gets no result back
   * from the call.
   */
  @Nullable
  protected Function1<Category.Normal, Unit> mOnClickCategory;

  /**
   * Takes two Integer values and returns Unit. What the two numbers mean is decided by the code
   * that supplies the lambda.
   */
  @Nullable
  protected Function2<Integer, Integer, Unit> mOnClickItemCount;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCounts, ImageView imageView16, ImageView imageView17, ImageView imageView19,
      LinearLayout linearLayout11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCounts = btnCounts;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView19 = imageView19;
    this.linearLayout11 = linearLayout11;
  }

  public abstract void setIsOnDialog(@Nullable Boolean isOnDialog);

  public abstract void setCategory(@Nullable Category.Normal category);

  public abstract void setOnClickCategory(@Nullable Function1<Category.Normal, Unit> onClickCategory);

  public abstract void setOnClickItemCount(@Nullable Function2<Integer, Integer, Unit> onClickItemCount);
}
