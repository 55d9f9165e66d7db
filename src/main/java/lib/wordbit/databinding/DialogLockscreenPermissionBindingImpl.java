/*
 * Adds nothing to RootOnlyBinding: the constructor forwards the binding component and root view
 * without change.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_lockscreen_permission. */
public class DialogLockscreenPermissionBindingImpl extends RootOnlyBinding {

    public DialogLockscreenPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
