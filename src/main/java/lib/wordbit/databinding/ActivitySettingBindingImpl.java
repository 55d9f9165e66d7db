/*
 * Builds the ActivitySettingBinding fields from a layout that has no variables. The public
 * constructor asks mapBindings for a slot array keyed by the static id table. The private
 * constructor then casts the header, wraps each row in ItemSettingBinding.bind and hands all of
 * them to the superclass. The binding overrides are empty stubs, so nothing is ever recomputed
 * after construction.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the support header and the rows (item_setting includes) of activity_setting. It has no
 * variables.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out of this table; ids get slots 1 to 9, and the constructor reads each
        // row back by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_support, 1);
        sViewsWithIds.put(R.id.item_call_alert, 2);
        sViewsWithIds.put(R.id.item_caution_battery, 3);
        sViewsWithIds.put(R.id.item_other_languages, 4);
        sViewsWithIds.put(R.id.item_share, 5);
        sViewsWithIds.put(R.id.item_feedback, 6);
        sViewsWithIds.put(R.id.item_go_playstore, 7);
        sViewsWithIds.put(R.id.item_tutorial, 8);
        sViewsWithIds.put(R.id.item_shortcut, 9);
    }

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slot 0 plus the nine mapped ids, so indexes 1 to 9 in the returned
        // array are all valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot numbers. For example,
        // feedback is slot 6 but the fourth argument, and tutorial is slot 8 but the last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , ItemSettingBinding.bind((View) bindings[2])
            , ItemSettingBinding.bind((View) bindings[3])
            , ItemSettingBinding.bind((View) bindings[6])
            , ItemSettingBinding.bind((View) bindings[7])
            , ItemSettingBinding.bind((View) bindings[4])
            , ItemSettingBinding.bind((View) bindings[5])
            , ItemSettingBinding.bind((View) bindings[9])
            , ItemSettingBinding.bind((View) bindings[8])
            );
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With no variables or observed fields, there is nothing to mark dirty here, nothing pending,
     * and nothing for executeBindings to apply.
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
        // Every variable id is refused, since the layout declares none.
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
