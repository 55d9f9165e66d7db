/*
 * Only forwards to RootOnlyBinding, so binding this list item stores the binding on its root and
 * does nothing more.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_unit_dialog_list_item. */
public class LayoutUnitDialogListItemBindingImpl extends RootOnlyBinding {

    public LayoutUnitDialogListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
