/*
 * A binding class with no state of its own: its single constructor forwards both arguments,
 * untouched, to the RootOnlyBinding constructor.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_infinity_game_select_word_level_dialog. */
public class FragmentInfinityGameSelectWordLevelDialogBindingImpl extends RootOnlyBinding {

    public FragmentInfinityGameSelectWordLevelDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
