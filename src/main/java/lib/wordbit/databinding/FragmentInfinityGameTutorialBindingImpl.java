/*
 * Every member callers use is inherited from RootOnlyBinding; the constructor only forwards the
 * component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_infinity_game_tutorial. */
public class FragmentInfinityGameTutorialBindingImpl extends RootOnlyBinding {

    public FragmentInfinityGameTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
