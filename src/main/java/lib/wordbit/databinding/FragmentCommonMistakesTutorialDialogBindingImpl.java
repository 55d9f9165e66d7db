/*
 * Declares nothing beyond RootOnlyBinding; the constructor passes the binding component and root
 * view to the superclass unchanged.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_common_mistakes_tutorial_dialog. */
public class FragmentCommonMistakesTutorialDialogBindingImpl extends RootOnlyBinding {

    public FragmentCommonMistakesTutorialDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
