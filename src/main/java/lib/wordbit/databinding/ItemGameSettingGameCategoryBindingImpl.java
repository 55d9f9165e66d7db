/*
 * Adds nothing to RootOnlyBinding: its one constructor hands the binding component and inflated
 * root straight on.
 */
package lib.wordbit.databinding;

/** Binds the root of item_game_setting_game_category. */
public class ItemGameSettingGameCategoryBindingImpl extends RootOnlyBinding {

    public ItemGameSettingGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
