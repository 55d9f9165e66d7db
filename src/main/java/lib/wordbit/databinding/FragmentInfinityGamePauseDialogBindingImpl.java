/*
 * Declares no fields or methods of its own; the constructor hands the binding component and root
 * view unchanged to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_infinity_game_pause_dialog. */
public class FragmentInfinityGamePauseDialogBindingImpl extends RootOnlyBinding {

    public FragmentInfinityGamePauseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
