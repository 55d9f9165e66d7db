/*
 * Forwards the component and the root of fragment_tutorial_dialog to RootOnlyBinding and declares
 * nothing of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_tutorial_dialog. */
public class FragmentTutorialDialogBindingImpl extends RootOnlyBinding {

    public FragmentTutorialDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
