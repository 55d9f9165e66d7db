/*
 * Declares no fields; the constructor passes the binding component and root view to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_hanja_setting. */
public class DialogHanjaSettingBindingImpl extends RootOnlyBinding {

    public DialogHanjaSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
