/*
 * A RootOnlyBinding subclass that adds nothing; its constructor passes the binding component and
 * root view straight through.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_crossword_game_result_dialog. */
public class FragmentCrosswordGameResultDialogBindingImpl extends RootOnlyBinding {

    public FragmentCrosswordGameResultDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
