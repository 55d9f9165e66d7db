/*
 * Declares no views; its one constructor hands the component and root view to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_match_game_picker. */
public class DialogMatchGamePickerBindingImpl extends RootOnlyBinding {

    public DialogMatchGamePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
