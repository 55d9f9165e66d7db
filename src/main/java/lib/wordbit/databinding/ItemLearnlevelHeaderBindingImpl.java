/*
 * Adds nothing to RootOnlyBinding: the one constructor forwards the binding component and root
 * view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_learnlevel_header. */
public class ItemLearnlevelHeaderBindingImpl extends RootOnlyBinding {

    public ItemLearnlevelHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
