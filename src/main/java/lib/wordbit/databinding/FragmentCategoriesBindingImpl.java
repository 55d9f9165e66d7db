/*
 * Declares no views; its constructor forwards the component and root view to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_categories. */
public class FragmentCategoriesBindingImpl extends RootOnlyBinding {

    public FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
