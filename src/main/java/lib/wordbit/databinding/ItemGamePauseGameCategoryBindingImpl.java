/*
 * Adds nothing to RootOnlyBinding: its one constructor hands the binding component and inflated
 * root straight on.
 */
package lib.wordbit.databinding;

/** Binds the root of item_game_pause_game_category. */
public class ItemGamePauseGameCategoryBindingImpl extends RootOnlyBinding {

    public ItemGamePauseGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
