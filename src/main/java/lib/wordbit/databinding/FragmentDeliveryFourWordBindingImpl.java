/*
 * Declares no views; the single constructor forwards the binding component and root view to
 * RootOnlyBinding unchanged.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_delivery_four_word. */
public class FragmentDeliveryFourWordBindingImpl extends RootOnlyBinding {

    public FragmentDeliveryFourWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
