/*
 * Holds no views or logic of its own; the constructor passes both arguments straight to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_learn_level_items. */
public class FragmentLearnLevelItemsBindingImpl extends RootOnlyBinding {

    public FragmentLearnLevelItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
