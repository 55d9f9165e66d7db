/*
 * Forwards the component and the root of fragment_waddle_select_word_level_dialog to
 * RootOnlyBinding and declares no views or variables of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_waddle_select_word_level_dialog. */
public class FragmentWaddleSelectWordLevelDialogBindingImpl extends RootOnlyBinding {

    public FragmentWaddleSelectWordLevelDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
