/*
 * Adds no views or state; its only constructor forwards the binding component and root view
 * straight to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_common_mistakes_reset_confirm_dialog. */
public class FragmentCommonMistakesResetConfirmDialogBindingImpl extends RootOnlyBinding {

    public FragmentCommonMistakesResetConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
