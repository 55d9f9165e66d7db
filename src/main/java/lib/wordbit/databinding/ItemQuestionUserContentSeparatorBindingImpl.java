/*
 * Passes the component and root view unchanged to the RootOnlyBinding constructor. The class
 * declares no fields and overrides nothing.
 */
package lib.wordbit.databinding;

/** Binds the root of item_question_user_content_separator. */
public class ItemQuestionUserContentSeparatorBindingImpl extends RootOnlyBinding {

    public ItemQuestionUserContentSeparatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
