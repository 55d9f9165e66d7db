package lib.wordbit.databinding;

/** Binds the root of layout_review_stage_tutorial. */
public class LayoutReviewStageTutorialBindingImpl extends RootOnlyBinding {

    public LayoutReviewStageTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
