/*
 * Gives fragment_history_gpt a binding class of its own that adds nothing to RootOnlyBinding
 * beyond passing its arguments through.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_history_gpt. */
public class FragmentHistoryGptBindingImpl extends RootOnlyBinding {

    public FragmentHistoryGptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
