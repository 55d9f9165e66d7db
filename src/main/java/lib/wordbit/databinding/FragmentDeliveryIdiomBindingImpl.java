/*
 * Adds nothing to RootOnlyBinding beyond a constructor that forwards the component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_delivery_idiom. */
public class FragmentDeliveryIdiomBindingImpl extends RootOnlyBinding {

    public FragmentDeliveryIdiomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
