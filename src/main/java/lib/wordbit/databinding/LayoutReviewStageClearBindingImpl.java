/*
 * Wraps the stage-clear root. RootOnlyBinding stores this binding on it and leaves every update
 * hook empty.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_review_stage_clear. */
public class LayoutReviewStageClearBindingImpl extends RootOnlyBinding {

    public LayoutReviewStageClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
