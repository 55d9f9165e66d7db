/*
 * Forwards the data binding component and root view unchanged to RootOnlyBinding, and declares
 * nothing else.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_infinity_game_level_clear. */
public class LayoutInfinityGameLevelClearBindingImpl extends RootOnlyBinding {

    public LayoutInfinityGameLevelClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
