/*
 * Forwards to RootOnlyBinding. setVariable refuses every variable, and there are no views to fill.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_user_item_wordbit. */
public class LayoutUserItemWordbitBindingImpl extends RootOnlyBinding {

    public LayoutUserItemWordbitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
