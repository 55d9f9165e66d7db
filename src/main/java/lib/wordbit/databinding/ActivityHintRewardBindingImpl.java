/*
 * Binds the hint reward layout by handing its root to RootOnlyBinding.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_hint_reward. */
public class ActivityHintRewardBindingImpl extends RootOnlyBinding {

    public ActivityHintRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
