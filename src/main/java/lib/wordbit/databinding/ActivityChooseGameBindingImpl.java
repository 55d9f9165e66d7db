package lib.wordbit.databinding;

/** Binds the root of activity_choose_game. */
public class ActivityChooseGameBindingImpl extends RootOnlyBinding {

    public ActivityChooseGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
