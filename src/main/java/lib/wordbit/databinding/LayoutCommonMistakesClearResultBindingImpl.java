/*
 * Passes the data binding component and root view unchanged to RootOnlyBinding, and declares no
 * fields or overrides of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_common_mistakes_clear_result. */
public class LayoutCommonMistakesClearResultBindingImpl extends RootOnlyBinding {

    public LayoutCommonMistakesClearResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
