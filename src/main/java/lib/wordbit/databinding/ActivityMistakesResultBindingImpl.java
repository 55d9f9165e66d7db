/*
 * Gives the mistakes result layout a binding by passing the component and root unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_mistakes_result. */
public class ActivityMistakesResultBindingImpl extends RootOnlyBinding {

    public ActivityMistakesResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
