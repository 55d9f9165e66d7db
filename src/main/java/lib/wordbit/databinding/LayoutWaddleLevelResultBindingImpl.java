/*
 * A thin subclass of RootOnlyBinding; constructing it with the root is the whole of the binding.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_waddle_level_result. */
public class LayoutWaddleLevelResultBindingImpl extends RootOnlyBinding {

    public LayoutWaddleLevelResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
