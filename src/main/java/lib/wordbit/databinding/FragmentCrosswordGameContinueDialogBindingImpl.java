/*
 * Contains only a constructor, which forwards the binding component and root view as given to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_crossword_game_continue_dialog. */
public class FragmentCrosswordGameContinueDialogBindingImpl extends RootOnlyBinding {

    public FragmentCrosswordGameContinueDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
