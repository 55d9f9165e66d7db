/*
 * Hands the data binding component and root view straight to RootOnlyBinding and adds no fields or
 * logic.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_custom_indicator. */
public class LayoutCustomIndicatorBindingImpl extends RootOnlyBinding {

    public LayoutCustomIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
