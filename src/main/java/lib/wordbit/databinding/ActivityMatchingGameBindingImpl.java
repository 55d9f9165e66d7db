package lib.wordbit.databinding;

/** Binds the root of activity_matching_game. */
public class ActivityMatchingGameBindingImpl extends RootOnlyBinding {

    public ActivityMatchingGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
