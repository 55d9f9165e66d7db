package lib.wordbit.databinding;

/** Binds the root of layout_infinity_game_stage_clear. */
public class LayoutInfinityGameStageClearBindingImpl extends RootOnlyBinding {

    public LayoutInfinityGameStageClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
