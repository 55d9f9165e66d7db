/*
 * Forwards the binding component and root view to RootOnlyBinding and declares nothing else.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_user_edit. */
public class ActivityUserEditBindingImpl extends RootOnlyBinding {

    public ActivityUserEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
