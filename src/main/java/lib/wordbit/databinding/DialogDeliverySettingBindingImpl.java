/*
 * A plain RootOnlyBinding subclass; its constructor passes the component and root view through
 * unchanged.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_delivery_setting. */
public class DialogDeliverySettingBindingImpl extends RootOnlyBinding {

    public DialogDeliverySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
