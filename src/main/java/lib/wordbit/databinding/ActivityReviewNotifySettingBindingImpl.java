/*
 * Adds no views of its own: the constructor hands the binding component and root view unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_review_notify_setting. */
public class ActivityReviewNotifySettingBindingImpl extends RootOnlyBinding {

    public ActivityReviewNotifySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
