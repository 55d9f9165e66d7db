/*
 * Declares no views; its constructor forwards the component and root view to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of continuous_use_popup. */
public class ContinuousUsePopupBindingImpl extends RootOnlyBinding {

    public ContinuousUsePopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
