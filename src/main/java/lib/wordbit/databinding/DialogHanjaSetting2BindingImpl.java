/*
 * Its sole constructor hands the component and root view to RootOnlyBinding and declares nothing
 * else.
 */
package lib.wordbit.databinding;

/** Binds the root of dialog_hanja_setting2. */
public class DialogHanjaSetting2BindingImpl extends RootOnlyBinding {

    public DialogHanjaSetting2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
