/*
 * A RootOnlyBinding subclass with only a constructor that passes the binding component and root
 * view through.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_category_items_dialog. */
public class FragmentCategoryItemsDialogBindingImpl extends RootOnlyBinding {

    public FragmentCategoryItemsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
