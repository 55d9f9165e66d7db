/*
 * Adds nothing to RootOnlyBinding; the constructor forwards the binding component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_learnlevel. */
public class ItemLearnlevelBindingImpl extends RootOnlyBinding {

    public ItemLearnlevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
