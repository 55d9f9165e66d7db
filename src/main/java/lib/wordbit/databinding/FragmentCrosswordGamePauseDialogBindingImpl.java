/*
 * No fields are declared here; the constructor hands the binding component and root view to
 * RootOnlyBinding unchanged.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_crossword_game_pause_dialog. */
public class FragmentCrosswordGamePauseDialogBindingImpl extends RootOnlyBinding {

    public FragmentCrosswordGamePauseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
