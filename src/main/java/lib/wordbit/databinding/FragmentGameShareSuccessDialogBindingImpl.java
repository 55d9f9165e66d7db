/*
 * Contains only a constructor, which hands the binding component and root view to RootOnlyBinding
 * as given.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_game_share_success_dialog. */
public class FragmentGameShareSuccessDialogBindingImpl extends RootOnlyBinding {

    public FragmentGameShareSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
