/*
 * Only forwards the binding component and root view to the RootOnlyBinding constructor.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_hanja_writer. */
public class DialogHanjaWriterBindingImpl extends RootOnlyBinding {

    public DialogHanjaWriterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
