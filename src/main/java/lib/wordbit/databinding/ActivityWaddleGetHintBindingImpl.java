/*
 * Holds no fields; its constructor forwards the binding component and root view to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_waddle_get_hint. */
public class ActivityWaddleGetHintBindingImpl extends RootOnlyBinding {

    public ActivityWaddleGetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
