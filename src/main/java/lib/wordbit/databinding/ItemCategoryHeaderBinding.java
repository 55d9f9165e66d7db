/*
 * Exposes the header row's icon, divider line, container and title, plus three variables a
 * subclass binds: the Category.Header, a dialog flag and a click callback. The constructor only
 * stores the views it receives, and the abstract setters fill the variables.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.wordbit.category.Category;

/** The views with ids and the variables of item_category_header, a group header of the list. */
public abstract class ItemCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final View lineHeader;

  @NonNull
  public final ConstraintLayout linearLayout15;

  @NonNull
  public final TextView title;

  @Nullable
  protected Category.Header mHeader;

  /**
   * This is boxed, so it can be null, and it is null before setIsOnDialog runs.
   */
  @Nullable
  protected Boolean mIsOnDialog;

  /**
   * Receives the Category.Header this row shows and returns Unit, so the click produces no result
   * for the binding.
   */
  @Nullable
  protected Function1<Category.Header, Unit> mOnClickHeader;

  protected ItemCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView18, View lineHeader, ConstraintLayout linearLayout15, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView18 = imageView18;
    this.lineHeader = lineHeader;
    this.linearLayout15 = linearLayout15;
    this.title = title;
  }

  public abstract void setHeader(@Nullable Category.Header header);

  public abstract void setIsOnDialog(@Nullable Boolean isOnDialog);

  public abstract void setOnClickHeader(@Nullable Function1<Category.Header, Unit> onClickHeader);
}
