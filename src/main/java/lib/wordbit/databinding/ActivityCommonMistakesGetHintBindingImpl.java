/*
 * Binds the hint layout through RootOnlyBinding alone, handing it the component and root as given.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_common_mistakes_get_hint. */
public class ActivityCommonMistakesGetHintBindingImpl extends RootOnlyBinding {

    public ActivityCommonMistakesGetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
