/*
 * Its constructor forwards the component and root view to RootOnlyBinding; no fields are declared.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_review_guide. */
public class DialogReviewGuideBindingImpl extends RootOnlyBinding {

    public DialogReviewGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
