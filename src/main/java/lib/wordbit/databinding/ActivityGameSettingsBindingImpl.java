/*
 * Binds the game settings layout through RootOnlyBinding, with nothing added.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_game_settings. */
public class ActivityGameSettingsBindingImpl extends RootOnlyBinding {

    public ActivityGameSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
