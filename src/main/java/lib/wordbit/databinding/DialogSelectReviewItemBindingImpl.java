/*
 * Forwards the binding component and root view to RootOnlyBinding and declares no fields of its
 * own.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_select_review_item. */
public class DialogSelectReviewItemBindingImpl extends RootOnlyBinding {

    public DialogSelectReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
