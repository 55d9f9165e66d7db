/*
 * Builds BubbleTodayCountBinding from a layout that has no variables. The public constructor gets
 * a five-slot array from mapBindings, using the static id table. The private constructor casts
 * each slot to its field type. The remaining overrides are stubs that report no pending work and
 * accept no variables.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views of bubble_today_count. It has no variables.
 */
public class BubbleTodayCountBindingImpl extends BubbleTodayCountBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 4; slot 0 is not listed here, and the constructor reads it as the
        // container layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.only_bubble_layout, 1);
        sViewsWithIds.put(R.id.text_bubble_today_count, 2);
        sViewsWithIds.put(R.id.text_bubble_untill_count, 3);
        sViewsWithIds.put(R.id.field_my_memo, 4);
    }

    public BubbleTodayCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is slot 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BubbleTodayCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes containerBubbleToday and bindings[4] becomes fieldMyMemo, so a
        // change to the id table must keep these indexes in step.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared before setRootTag attaches this binding to it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing can go stale without variables, so invalidation, change handling and executeBindings
     * all do nothing.
     */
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
