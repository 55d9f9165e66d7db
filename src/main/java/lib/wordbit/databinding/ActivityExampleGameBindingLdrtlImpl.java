/*
 * Binds the ldrtl variant by reusing the parent's id table and slots, so both layouts must share
 * the same view ids.
 */
package lib.wordbit.databinding;

/** Binds the layout-ldrtl variant, which has the same views as the default layout. */
public class ActivityExampleGameBindingLdrtlImpl extends ActivityExampleGameBindingImpl {

    public ActivityExampleGameBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
