/*
 * Holds no views; the constructor hands the binding component and root view to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_delivery_pattern. */
public class FragmentDeliveryPatternBindingImpl extends RootOnlyBinding {

    public FragmentDeliveryPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
