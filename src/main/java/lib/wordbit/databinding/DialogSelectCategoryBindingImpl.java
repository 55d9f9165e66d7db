/*
 * A bare RootOnlyBinding subclass, whose constructor simply hands over the component and root
 * view.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_select_category. */
public class DialogSelectCategoryBindingImpl extends RootOnlyBinding {

    public DialogSelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
