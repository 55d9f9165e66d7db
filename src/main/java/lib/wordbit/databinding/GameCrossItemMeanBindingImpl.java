/*
 * Adds nothing to RootOnlyBinding: the one constructor forwards the binding component and root
 * view unchanged.
 */
package lib.wordbit.databinding;

/** Binds the root of game_cross_item_mean. */
public class GameCrossItemMeanBindingImpl extends RootOnlyBinding {

    public GameCrossItemMeanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
