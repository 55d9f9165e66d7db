/*
 * Hands the binding component and the inflated root of fragment_time_attack_new_season_dialog to
 * RootOnlyBinding, and adds no views or variables of its own.
 */
package lib.wordbit.databinding;

/** Binds the root of fragment_time_attack_new_season_dialog. */
public class FragmentTimeAttackNewSeasonDialogBindingImpl extends RootOnlyBinding {

    public FragmentTimeAttackNewSeasonDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
