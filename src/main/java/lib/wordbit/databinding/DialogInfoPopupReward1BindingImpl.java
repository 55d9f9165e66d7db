/*
 * A RootOnlyBinding subclass whose constructor passes the component and root view through as
 * given.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_info_popup_reward1. */
public class DialogInfoPopupReward1BindingImpl extends RootOnlyBinding {

    public DialogInfoPopupReward1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
