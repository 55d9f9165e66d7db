/*
 * Adds nothing to RootOnlyBinding: the one constructor forwards the binding component and root
 * view.
 */
package lib.wordbit.databinding;

/** Binds the root of item_gallery_image_camera. */
public class ItemGalleryImageCameraBindingImpl extends RootOnlyBinding {

    public ItemGalleryImageCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
