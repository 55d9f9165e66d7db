/*
 * Adds only a constructor, which forwards the binding component and the root view, as given, to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_infinity_game_reset_dialog. */
public class FragmentInfinityGameResetDialogBindingImpl extends RootOnlyBinding {

    public FragmentInfinityGameResetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
