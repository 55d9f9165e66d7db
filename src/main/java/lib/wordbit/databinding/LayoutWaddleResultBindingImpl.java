/*
 * Constructing it stores the binding on the root through RootOnlyBinding; there are no fields to
 * fill.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_waddle_result. */
public class LayoutWaddleResultBindingImpl extends RootOnlyBinding {

    public LayoutWaddleResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
