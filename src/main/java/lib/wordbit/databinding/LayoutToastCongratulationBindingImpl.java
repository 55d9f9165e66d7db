/*
 * Has no views or variables of its own. RootOnlyBinding tags the root and reports no pending
 * bindings.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_toast_congratulation. */
public class LayoutToastCongratulationBindingImpl extends RootOnlyBinding {

    public LayoutToastCongratulationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
