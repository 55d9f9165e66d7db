/*
 * Holds no views; the constructor passes the binding component and root view up to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_select_delivery. */
public class DialogSelectDeliveryBindingImpl extends RootOnlyBinding {

    public DialogSelectDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
