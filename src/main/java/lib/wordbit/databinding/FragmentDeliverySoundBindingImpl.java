/*
 * Only forwards the binding component and root view to the RootOnlyBinding constructor, declaring
 * no fields.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_delivery_sound. */
public class FragmentDeliverySoundBindingImpl extends RootOnlyBinding {

    public FragmentDeliverySoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
