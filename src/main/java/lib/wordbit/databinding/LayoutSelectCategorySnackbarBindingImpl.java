/*
 * Wraps only the snackbar's root. The tagging and the empty, never-pending update hooks all come
 * from RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of layout_select_category_snackbar. */
public class LayoutSelectCategorySnackbarBindingImpl extends RootOnlyBinding {

    public LayoutSelectCategorySnackbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
