/*
 * Declares no fields; its only constructor passes the binding component and root view unchanged to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_game_no_internet_dialog. */
public class FragmentGameNoInternetDialogBindingImpl extends RootOnlyBinding {

    public FragmentGameNoInternetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
