/*
 * Binds the game intro layout by handing its root to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_game_intro. */
public class ActivityGameIntroBindingImpl extends RootOnlyBinding {

    public ActivityGameIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
