/*
 * Only a constructor here; both arguments go unchanged to RootOnlyBinding, from which every member
 * callers use is inherited.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_photo_viewer_dialog. */
public class FragmentPhotoViewerDialogBindingImpl extends RootOnlyBinding {

    public FragmentPhotoViewerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
