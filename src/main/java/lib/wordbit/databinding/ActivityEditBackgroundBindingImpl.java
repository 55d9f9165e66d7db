/*
 * Binds the background editor layout by passing its root straight to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_edit_background. */
public class ActivityEditBackgroundBindingImpl extends RootOnlyBinding {

    public ActivityEditBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
