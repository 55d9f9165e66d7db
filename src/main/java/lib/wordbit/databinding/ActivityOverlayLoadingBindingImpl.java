/*
 * Gives the overlay loading layout a binding by passing the component and root unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_overlay_loading. */
public class ActivityOverlayLoadingBindingImpl extends RootOnlyBinding {

    public ActivityOverlayLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
