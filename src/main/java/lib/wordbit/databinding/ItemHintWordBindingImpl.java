/*
 * Adds nothing to RootOnlyBinding; the constructor forwards the binding component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_hint_word. */
public class ItemHintWordBindingImpl extends RootOnlyBinding {

    public ItemHintWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
