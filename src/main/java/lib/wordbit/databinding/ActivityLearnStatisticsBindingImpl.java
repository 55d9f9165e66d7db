/*
 * Builds the statistics binding. The static tables give eight ids slots 1 to 8 and the bottom
 * action include slot 9, mapBindings fills a 10-entry array, and the constructor casts or wraps
 * each slot. The include is the only part with bindings, so every update hook just forwards to it.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views and included layouts of activity_learn_statistics. It has no variables.
 */
public class ActivityLearnStatisticsBindingImpl extends ActivityLearnStatisticsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the ids at 1 to 8 and the include at 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_delivery_bottom_action"},
            new int[] {9},
            new int[] {R.layout.layout_delivery_bottom_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 1);
        sViewsWithIds.put(R.id.layout_learn_statistics_scroll, 2);
        sViewsWithIds.put(R.id.layout_learn_statistics_main, 3);
        sViewsWithIds.put(R.id.txt_report_date, 4);
        sViewsWithIds.put(R.id.btn_share, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.txt_learned_count, 7);
        sViewsWithIds.put(R.id.layout_progress, 8);
    }

    public ActivityLearnStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLearnStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 already holds a binding object made by mapBindings, so it is cast. Slot 1 holds a
        // plain view, which LayoutTimeAttackSeasonBannerBinding.bind wraps.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (LayoutDeliveryBottomActionBinding) bindings[9]
            , LayoutTimeAttackSeasonBannerBinding.bind((View) bindings[1])
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the lookup tag from the root and stores this binding on it. invalidateAll then
        // marks the bottom bar for its first pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        containerBottom.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only when the bottom bar has unapplied changes.
        return containerBottom.hasPendingBindings();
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
        // Applies the bottom bar's pending bindings; this binding has nothing of its own to apply.
        executeBindingsOn(containerBottom);
    }
}
