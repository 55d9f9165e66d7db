/*
 * A plain RootOnlyBinding subclass; its constructor passes the component and root view through
 * unchanged.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_delivery_talk. */
public class FragmentDeliveryTalkBindingImpl extends RootOnlyBinding {

    public FragmentDeliveryTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
