/*
 * Binds a layout whose only bound view is its root, passing both arguments unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_common_mistakes. */
public class ActivityCommonMistakesBindingImpl extends RootOnlyBinding {

    public ActivityCommonMistakesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
