/*
 * Passes the data binding component and the root view unchanged to RootOnlyBinding and adds
 * nothing else.
 */
package lib.wordbit.databinding;

/** Binds the root of item_matching_hint. */
public class ItemMatchingHintBindingImpl extends RootOnlyBinding {

    public ItemMatchingHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
