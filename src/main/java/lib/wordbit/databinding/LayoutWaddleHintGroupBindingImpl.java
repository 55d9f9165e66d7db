/*
 * Every behaviour comes from RootOnlyBinding: the root is tagged with this binding and updates do
 * nothing.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_waddle_hint_group. */
public class LayoutWaddleHintGroupBindingImpl extends RootOnlyBinding {

    public LayoutWaddleHintGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
