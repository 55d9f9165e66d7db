/*
 * Declares the data-binding type of the review-stage tutorial, holding its text view and next
 * button for callers. LayoutReviewStageTutorialBindingImpl supplies both views.
 */
package lib.wordbit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lib.wordbit.R;

/** The TTS tutorial overlay of the review stage: its text and its next button. */
public abstract class LayoutReviewStageTutorialBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final View next;

  protected LayoutReviewStageTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, View next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.next = next;
  }

  @NonNull
  public static LayoutReviewStageTutorialBinding bind(@NonNull View view) {
    // The layout id selects the registered implementation and the result is cast, so the view must
    // come from layout_review_stage_tutorial.
    return (LayoutReviewStageTutorialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_review_stage_tutorial);
  }
}
