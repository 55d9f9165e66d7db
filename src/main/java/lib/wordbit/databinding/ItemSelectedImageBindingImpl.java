/*
 * Hands the data binding component and root view straight to RootOnlyBinding and adds no fields or
 * logic.
 */
package lib.wordbit.databinding;

/** Binds the root of item_selected_image. */
public class ItemSelectedImageBindingImpl extends RootOnlyBinding {

    public ItemSelectedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
