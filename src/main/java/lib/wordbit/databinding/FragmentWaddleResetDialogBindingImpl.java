/*
 * Forwards the component and the root of fragment_waddle_reset_dialog to RootOnlyBinding and
 * declares no views or variables.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_waddle_reset_dialog. */
public class FragmentWaddleResetDialogBindingImpl extends RootOnlyBinding {

    public FragmentWaddleResetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
