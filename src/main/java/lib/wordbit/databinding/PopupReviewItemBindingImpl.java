/*
 * Delegates to RootOnlyBinding, which binds only the popup's root and never has pending work.
 */
package lib.wordbit.databinding;

/** Binds the root of popup_review_item. */
public class PopupReviewItemBindingImpl extends RootOnlyBinding {

    public PopupReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
