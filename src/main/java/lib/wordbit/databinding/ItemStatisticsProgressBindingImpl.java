/*
 * Concrete binding for the statistics row. mapBindings walks the root and fills a four-slot array
 * using the id table, and the private constructor casts slots 1 to 3 into the parent's fields. The
 * layout has no variables or observed fields, so every binding hook does nothing and nothing is
 * ever pending.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views of item_statistics_progress. It has no variables.
 */
public class ItemStatisticsProgressBindingImpl extends ItemStatisticsProgressBinding {

    /**
     * Maps each view id to its slot in the bindings array. The table uses only slots 1 to 3, which
     * is why mapBindings is asked for 4 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_category, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.txt_progress, 3);
    }

    public ItemStatisticsProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    /**
     * The slot order must match the table: slot 2 is the progress bar, and slots 1 and 3 are the
     * category and progress text views, in the parent constructor's parameter order.
     */
    private ItemStatisticsProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag, and setRootTag then records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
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
