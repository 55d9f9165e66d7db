/*
 * Holds no fields of its own; the constructor passes the binding component and root view unchanged
 * to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_common_mistakes_pause_dialog. */
public class FragmentCommonMistakesPauseDialogBindingImpl extends RootOnlyBinding {

    public FragmentCommonMistakesPauseDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
