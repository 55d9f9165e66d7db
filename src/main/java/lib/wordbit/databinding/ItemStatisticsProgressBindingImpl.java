package lib.wordbit.databinding;

/** Binds the root of item_statistics_progress. */
public class ItemStatisticsProgressBindingImpl extends RootOnlyBinding {

    public ItemStatisticsProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
