/*
 * Forwards the component and the root of fragment_waddle_pause to RootOnlyBinding and declares
 * nothing of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_waddle_pause. */
public class FragmentWaddlePauseBindingImpl extends RootOnlyBinding {

    public FragmentWaddlePauseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
