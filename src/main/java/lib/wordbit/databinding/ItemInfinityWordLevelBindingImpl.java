/*
 * Adds nothing to RootOnlyBinding: the one constructor forwards the binding component and root
 * view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_infinity_word_level. */
public class ItemInfinityWordLevelBindingImpl extends RootOnlyBinding {

    public ItemInfinityWordLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
