/*
 * Hands the data binding component and root view straight to RootOnlyBinding and adds no fields or
 * logic.
 */
package lib.wordbit.databinding;

/** Binds the root of item_question_user_content. */
public class ItemQuestionUserContentBindingImpl extends RootOnlyBinding {

    public ItemQuestionUserContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
