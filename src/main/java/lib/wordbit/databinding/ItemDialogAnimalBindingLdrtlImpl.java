package lib.wordbit.databinding;

/** Binds the layout-ldrtl variant, which has the same views as the default layout. */
public class ItemDialogAnimalBindingLdrtlImpl extends ItemDialogAnimalBindingImpl {

    public ItemDialogAnimalBindingLdrtlImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
