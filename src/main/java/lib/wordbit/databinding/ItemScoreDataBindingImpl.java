/*
 * Passes the component and root view unchanged to RootOnlyBinding and adds nothing of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of item_score_data. */
public class ItemScoreDataBindingImpl extends RootOnlyBinding {

    public ItemScoreDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
