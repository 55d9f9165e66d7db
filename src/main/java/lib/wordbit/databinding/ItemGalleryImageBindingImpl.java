/*
 * Adds nothing to RootOnlyBinding; the constructor forwards the binding component and root view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_gallery_image. */
public class ItemGalleryImageBindingImpl extends RootOnlyBinding {

    public ItemGalleryImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
