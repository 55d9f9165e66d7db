/*
 * Adds nothing to RootOnlyBinding: the one constructor forwards the binding component and root
 * view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_category_item_header. */
public class ItemCategoryItemHeaderBindingImpl extends RootOnlyBinding {

    public ItemCategoryItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
