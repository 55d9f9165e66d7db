/*
 * Only a constructor, forwarding the component and root view to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_select_list. */
public class DialogSelectListBindingImpl extends RootOnlyBinding {

    public DialogSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
