/*
 * Passes the component and root view unchanged to the RootOnlyBinding constructor, and adds no
 * fields or behaviour.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_dialog_list_item. */
public class LayoutDialogListItemBindingImpl extends RootOnlyBinding {

    public LayoutDialogListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
