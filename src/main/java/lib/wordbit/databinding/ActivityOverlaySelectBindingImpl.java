/*
 * Gives the overlay select layout a binding by passing the component and root unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_overlay_select. */
public class ActivityOverlaySelectBindingImpl extends RootOnlyBinding {

    public ActivityOverlaySelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
