/*
 * Adds nothing to RootOnlyBinding: its one constructor hands the binding component and inflated
 * root straight on.
 */
package lib.wordbit.databinding;

/** Binds the root of item_game_tutorial_game_category. */
public class ItemGameTutorialGameCategoryBindingImpl extends RootOnlyBinding {

    public ItemGameTutorialGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
