/*
 * Hands the data binding component and root view straight to RootOnlyBinding, with no fields or
 * overrides of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_game_banner_item. */
public class LayoutGameBannerItemBindingImpl extends RootOnlyBinding {

    public LayoutGameBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
