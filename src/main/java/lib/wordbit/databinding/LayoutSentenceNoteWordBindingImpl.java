/*
 * Passes the component and root straight to RootOnlyBinding, which does all the binding work for
 * this layout.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_sentence_note_word. */
public class LayoutSentenceNoteWordBindingImpl extends RootOnlyBinding {

    public LayoutSentenceNoteWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
