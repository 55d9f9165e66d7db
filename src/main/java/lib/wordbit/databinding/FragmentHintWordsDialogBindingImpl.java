/*
 * Declares nothing beyond a constructor that forwards the binding component and root view to
 * RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_hint_words_dialog. */
public class FragmentHintWordsDialogBindingImpl extends RootOnlyBinding {

    public FragmentHintWordsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
