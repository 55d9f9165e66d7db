/*
 * Declares nothing beyond RootOnlyBinding; its constructor passes the component and root view
 * straight to the superclass.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_select_category. */
public class ActivitySelectCategoryBindingImpl extends RootOnlyBinding {

    public ActivitySelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
