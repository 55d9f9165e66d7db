/*
 * Gives the memo delivery setting layout a binding by passing the component and root unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_my_memo_delivery_setting. */
public class ActivityMyMemoDeliverySettingBindingImpl extends RootOnlyBinding {

    public ActivityMyMemoDeliverySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
