/*
 * Finds every view and included layout of the memo delivery screen in one pass, then keeps the two
 * included layouts in step with this binding. mapBindings fills a 32-slot array, placing views by
 * id and creating bindings for the two includes. The private constructor then casts or wraps each
 * slot into the base fields. invalidateAll, hasPendingBindings and executeBindings all delegate to
 * fieldEmptyItem and containerBottom, because the layout has no variables of its own.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views and included layouts of activity_memo_delivery. It has no variables.
 */
public class ActivityMemoDeliveryBindingImpl extends ActivityMemoDeliveryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 32 slots cover indexes 0 to 31: 0 is the root, 1 to 28 and 31 are views found by id,
        // and 29 and 30 hold the included bindings.
        sIncludes = new IncludedLayouts(32);
        // Both includes are direct children of the view at slot 0, so mapBindings creates their
        // bindings and stores them in slots 29 and 30 as binding objects, not views.
        sIncludes.setIncludes(0,
            new String[] {"layout_user_delivery", "layout_delivery_bottom_action"},
            new int[] {29, 30},
            new int[] {R.layout.layout_user_delivery, R.layout.layout_delivery_bottom_action});
        // Each id maps to its slot, so a new view id needs a free slot, and the array size given
        // to IncludedLayouts and mapBindings must grow to cover it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 1);
        sViewsWithIds.put(R.id.field_restrict_mode, 2);
        sViewsWithIds.put(R.id.field_content, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_user_delivery, 6);
        sViewsWithIds.put(R.id.btn_delivery_setting, 7);
        sViewsWithIds.put(R.id.field_edit, 8);
        sViewsWithIds.put(R.id.field_delivery_setting_guide, 9);
        sViewsWithIds.put(R.id.text_finger_up, 10);
        sViewsWithIds.put(R.id.text_empty_comment, 11);
        sViewsWithIds.put(R.id.field_expand_continue, 12);
        sViewsWithIds.put(R.id.text_continue, 13);
        sViewsWithIds.put(R.id.img_continue, 14);
        sViewsWithIds.put(R.id.rc_view, 15);
        sViewsWithIds.put(R.id.field_expand_done, 16);
        sViewsWithIds.put(R.id.text_done, 17);
        sViewsWithIds.put(R.id.img_done, 18);
        sViewsWithIds.put(R.id.rc_done_view, 19);
        sViewsWithIds.put(R.id.field_extra_buttons, 20);
        sViewsWithIds.put(R.id.btn_add, 21);
        sViewsWithIds.put(R.id.img_shuffle, 22);
        sViewsWithIds.put(R.id.btn_show_list, 23);
        sViewsWithIds.put(R.id.field_add_emoji_guide, 24);
        sViewsWithIds.put(R.id.text_emoji_guide, 25);
        sViewsWithIds.put(R.id.field_click_emoji_guide, 26);
        sViewsWithIds.put(R.id.text_click_emoji_comment, 27);
        sViewsWithIds.put(R.id.text_click_emoji_guide, 28);
        sViewsWithIds.put(R.id.ad_view, 31);
    }

    public ActivityMemoDeliveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before any field can be set, so its array is passed to the
        // private constructor through this chained call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMemoDeliveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two included bindings. Slots listed in sIncludes
        // already hold bindings and are only cast. The ad_view, field_restrict_mode and season
        // banner slots hold plain views, which bind() wraps; for example, slot 31 becomes adView
        // through LayoutAdBannerBinding.bind. A slot whose view is not the cast type throws
        // ClassCastException here.
        super(bindingComponent, root, 2
            , LayoutAdBannerBinding.bind((View) bindings[31])
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[23]
            , (LayoutDeliveryBottomActionBinding) bindings[30]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (LayoutUserDeliveryBinding) bindings[29]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , LayoutRestrictModeBinding.bind((View) bindings[2])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , LayoutTimeAttackSeasonBannerBinding.bind((View) bindings[1])
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag the root carried while it was mapped, and setRootTag then stores this
        // binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Runs after super so that fieldEmptyItem and containerBottom are already set, and marks
        // both dirty so the first pending-binding pass runs their bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        fieldEmptyItem.invalidateAll();
        containerBottom.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if either include still has work; the check short-circuits, so
        // containerBottom is not asked when fieldEmptyItem already has pending bindings.
        return fieldEmptyItem.hasPendingBindings() || containerBottom.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused, and false tells the caller that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the included bindings in a fixed order, fieldEmptyItem first; the bindings made
        // with bind() for the ad, restrict mode and banner are not run here.
        executeBindingsOn(fieldEmptyItem);
        executeBindingsOn(containerBottom);
    }
}
