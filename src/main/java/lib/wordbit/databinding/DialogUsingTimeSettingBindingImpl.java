/*
 * The single constructor hands the binding component and root view to RootOnlyBinding; there are
 * no fields.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_using_time_setting. */
public class DialogUsingTimeSettingBindingImpl extends RootOnlyBinding {

    public DialogUsingTimeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
