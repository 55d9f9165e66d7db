/*
 * Forwards the component and root view to RootOnlyBinding and adds nothing.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_exam_guide. */
public class DialogExamGuideBindingImpl extends RootOnlyBinding {

    public DialogExamGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
