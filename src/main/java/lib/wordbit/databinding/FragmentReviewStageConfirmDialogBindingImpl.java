/*
 * Hands the binding component and the inflated root of fragment_review_stage_confirm_dialog to
 * RootOnlyBinding, and adds no views or variables of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_review_stage_confirm_dialog. */
public class FragmentReviewStageConfirmDialogBindingImpl extends RootOnlyBinding {

    public FragmentReviewStageConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
