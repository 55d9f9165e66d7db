/*
 * Adds nothing to RootOnlyBinding: its one constructor hands the binding component and inflated
 * root straight on.
 */
package lib.wordbit.databinding;

/** Binds the root of item_category_item_placeholder. */
public class ItemCategoryItemPlaceholderBindingImpl extends RootOnlyBinding {

    public ItemCategoryItemPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
