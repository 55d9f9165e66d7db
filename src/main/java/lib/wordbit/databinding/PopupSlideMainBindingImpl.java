/*
 * Only the root is bound, through RootOnlyBinding; no child views are looked up.
 */
package lib.wordbit.databinding;

/** Binds the root of popup_slide_main. */
public class PopupSlideMainBindingImpl extends RootOnlyBinding {

    public PopupSlideMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
