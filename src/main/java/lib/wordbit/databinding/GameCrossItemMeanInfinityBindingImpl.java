/*
 * Adds nothing to RootOnlyBinding: its one constructor hands the binding component and inflated
 * root straight on.
 */
package lib.wordbit.databinding;

/** Binds the root of game_cross_item_mean_infinity. */
public class GameCrossItemMeanInfinityBindingImpl extends RootOnlyBinding {

    public GameCrossItemMeanInfinityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
