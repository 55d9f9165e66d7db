/*
 * Adds nothing to RootOnlyBinding; the constructor forwards the binding component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_dialog_animal. */
public class ItemDialogAnimalBindingImpl extends RootOnlyBinding {

    public ItemDialogAnimalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
