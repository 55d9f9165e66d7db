/*
 * Adds nothing: its constructor passes the component and root view directly to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_select_view_in. */
public class DialogSelectViewInBindingImpl extends RootOnlyBinding {

    public DialogSelectViewInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
