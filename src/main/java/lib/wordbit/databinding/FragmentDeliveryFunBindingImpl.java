/*
 * Its constructor passes the binding component and root view to RootOnlyBinding; nothing else is
 * declared.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_delivery_fun. */
public class FragmentDeliveryFunBindingImpl extends RootOnlyBinding {

    public FragmentDeliveryFunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
