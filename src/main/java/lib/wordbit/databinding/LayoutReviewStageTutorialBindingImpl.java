/*
 * Builds the tutorial binding from one walk over the inflated tree and hands content and next to
 * the base constructor. With no variables it never has pending bindings, and each update hook does
 * nothing.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/** Binds the views of layout_review_stage_tutorial. It has no variables. */
public class LayoutReviewStageTutorialBindingImpl extends LayoutReviewStageTutorialBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.next, 2);
    }

    public LayoutReviewStageTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, 1 for content and 2 for next, matching the puts above. The
        // constructor casts slot 1 to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutReviewStageTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clearing the tag and storing this binding on the root lets DataBindingUtil return the
        // binding for this view later.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
