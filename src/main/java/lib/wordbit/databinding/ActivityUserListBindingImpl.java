/*
 * Only a constructor, which passes the component and root view up to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_user_list. */
public class ActivityUserListBindingImpl extends RootOnlyBinding {

    public ActivityUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
