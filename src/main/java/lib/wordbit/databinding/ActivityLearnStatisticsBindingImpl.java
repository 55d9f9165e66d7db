package lib.wordbit.databinding;

/** Binds the root of activity_learn_statistics. */
public class ActivityLearnStatisticsBindingImpl extends RootOnlyBinding {

    public ActivityLearnStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
