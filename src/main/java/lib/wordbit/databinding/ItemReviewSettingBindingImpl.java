/*
 * Forwards the data binding component and the root view to RootOnlyBinding and adds no fields or
 * behaviour.
 */
package lib.wordbit.databinding;

/** Binds the root of item_review_setting. */
public class ItemReviewSettingBindingImpl extends RootOnlyBinding {

    public ItemReviewSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
