/*
 * Adds nothing to RootOnlyBinding; the constructor forwards the binding component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_category_item. */
public class ItemCategoryItemBindingImpl extends RootOnlyBinding {

    public ItemCategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
