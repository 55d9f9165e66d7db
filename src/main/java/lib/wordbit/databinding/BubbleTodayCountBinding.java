/*
 * Exposes the container, the my-memo field, the bubble view and two count text views of
 * bubble_today_count as final public fields. A subclass finds these views and passes them through
 * the protected constructor, which also forwards the component, root and local field count to
 * ViewDataBinding. The static bind method returns the binding for an already inflated view of this
 * layout.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/**
 * The bubble with today's learned count and the my-memo field under it.
 */
public abstract class BubbleTodayCountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerBubbleToday;

  @NonNull
  public final ConstraintLayout fieldMyMemo;

  @NonNull
  public final View onlyBubbleLayout;

  @NonNull
  public final TextView textBubbleTodayCount;

  @NonNull
  public final TextView textBubbleUntillCount;

  /**
   * Both text views share one type, so the order matters: today's count comes before the untill
   * count.
   */
  protected BubbleTodayCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerBubbleToday, ConstraintLayout fieldMyMemo, View onlyBubbleLayout,
      TextView textBubbleTodayCount, TextView textBubbleUntillCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBubbleToday = containerBubbleToday;
    this.fieldMyMemo = fieldMyMemo;
    this.onlyBubbleLayout = onlyBubbleLayout;
    this.textBubbleTodayCount = textBubbleTodayCount;
    this.textBubbleUntillCount = textBubbleUntillCount;
  }

  /**
   * Uses the default binding component and this layout's id, then casts the general
   * ViewDataBinding result to this type.
   */
  @NonNull
  public static BubbleTodayCountBinding bind(@NonNull View view) {
    return (BubbleTodayCountBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bubble_today_count);
  }
}
