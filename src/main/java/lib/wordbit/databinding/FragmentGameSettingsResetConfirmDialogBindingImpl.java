/*
 * Adds no views or state of its own; the single constructor forwards the binding component and
 * root view unchanged to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_game_settings_reset_confirm_dialog. */
public class FragmentGameSettingsResetConfirmDialogBindingImpl extends RootOnlyBinding {

    public FragmentGameSettingsResetConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
