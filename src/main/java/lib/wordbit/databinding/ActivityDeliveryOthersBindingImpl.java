/*
 * Connects the delivery screen layout to its binding. A static table gives each view id and each
 * included layout a slot, mapBindings fills a 30-entry array from the inflated tree, and the
 * private constructor casts or wraps each slot into the parent's fields. The today bubble and the
 * bottom action bar are the only parts with bindings of their own, so invalidation, pending checks
 * and execution are all forwarded to those two, in that order.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views and included layouts of activity_delivery_others. It has no variables.
 */
public class ActivityDeliveryOthersBindingImpl extends ActivityDeliveryOthersBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 30 slots in total: 0 for the root, 1 to 26 and 29 for views with ids, and 27 and 28 for
        // the two includes.
        sIncludes = new IncludedLayouts(30);
        // Both includes sit under the view in slot 0. mapBindings binds each one to its own
        // binding object in slot 27 or 28, which is why the constructor casts those slots to
        // binding types instead of views.
        sIncludes.setIncludes(0,
            new String[] {"bubble_today_count", "layout_delivery_bottom_action"},
            new int[] {27, 28},
            new int[] {R.layout.bubble_today_count, R.layout.layout_delivery_bottom_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 1);
        sViewsWithIds.put(R.id.field_restrict_mode, 2);
        sViewsWithIds.put(R.id.field_content, 3);
        sViewsWithIds.put(R.id.btn_setting, 4);
        sViewsWithIds.put(R.id.txt_category_title, 5);
        sViewsWithIds.put(R.id.txt_delivery_time, 6);
        sViewsWithIds.put(R.id.container_unit, 7);
        sViewsWithIds.put(R.id.container_unit2, 8);
        sViewsWithIds.put(R.id.txt_unit_title, 9);
        sViewsWithIds.put(R.id.txt_unit_count, 10);
        sViewsWithIds.put(R.id.txt_unit_index, 11);
        sViewsWithIds.put(R.id.btn_prev, 12);
        sViewsWithIds.put(R.id.btn_talk_type, 13);
        sViewsWithIds.put(R.id.img_talk_type, 14);
        sViewsWithIds.put(R.id.layout_button_difficulty, 15);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 16);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 17);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 18);
        sViewsWithIds.put(R.id.btn_next, 19);
        sViewsWithIds.put(R.id.container_fragment, 20);
        sViewsWithIds.put(R.id.layout_lottie_talk, 21);
        sViewsWithIds.put(R.id.lottie_bg, 22);
        sViewsWithIds.put(R.id.lottie_talk, 23);
        sViewsWithIds.put(R.id.lottie_scroll, 24);
        sViewsWithIds.put(R.id.lottie_view, 25);
        sViewsWithIds.put(R.id.message_layout, 26);
        // ad_view gets slot 29 because the includes already hold 27 and 28.
        sViewsWithIds.put(R.id.ad_view, 29);
    }

    public ActivityDeliveryOthersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The three includes without data-bound children (ad banner, restrict mode and season banner)
     * are wrapped here with their static bind methods. The resulting bindings take no part in the
     * invalidate or execute chain.
     */
    private ActivityDeliveryOthersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , LayoutAdBannerBinding.bind((View) bindings[29])
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[13]
            , (LayoutDeliveryBottomActionBinding) bindings[28]
            , (android.widget.FrameLayout) bindings[20]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , LayoutRestrictModeBinding.bind((View) bindings[2])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , LayoutTimeAttackSeasonBannerBinding.bind((View) bindings[1])
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (BubbleTodayCountBinding) bindings[27]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Removes the root's lookup tag and stores this binding on the root. invalidateAll then
        // marks both child bindings dirty so their first pass runs.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        layoutBubbleToday.invalidateAll();
        containerBottom.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either child still has unapplied changes. This binding has no state of its
        // own to check.
        return layoutBubbleToday.hasPendingBindings() || containerBottom.hasPendingBindings();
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
        // Runs each child's pending bindings. With no variables of its own, there is nothing else
        // to apply.
        executeBindingsOn(layoutBubbleToday);
        executeBindingsOn(containerBottom);
    }
}
