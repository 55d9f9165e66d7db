/*
 * Passes the binding component and root view to RootOnlyBinding and holds nothing else.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_match_guide. */
public class DialogMatchGuideBindingImpl extends RootOnlyBinding {

    public DialogMatchGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
