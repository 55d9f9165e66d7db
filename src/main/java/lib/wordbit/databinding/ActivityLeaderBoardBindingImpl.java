/*
 * Binds the leader board layout through RootOnlyBinding, with nothing added.
 */
package lib.wordbit.databinding;

/** Binds the root of activity_leader_board. */
public class ActivityLeaderBoardBindingImpl extends RootOnlyBinding {

    public ActivityLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
