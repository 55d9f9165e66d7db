/*
 * Finds all the review screen views and its one included layout in a single pass, then keeps that
 * include in step with this binding. mapBindings fills a 46-slot array, and the private
 * constructor casts or wraps each slot into the base fields. invalidateAll, hasPendingBindings and
 * executeBindings all forward to containerBottom, because the layout declares no variables and no
 * observed fields.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views and included layouts of activity_review. It has no variables.
 */
public class ActivityReviewBindingImpl extends ActivityReviewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 46 slots cover indexes 0 to 45: 0 is the root, 1 to 43 and 45 are views found by id,
        // and 44 holds the included bottom action binding.
        sIncludes = new IncludedLayouts(46);
        // The include sits directly under slot 0, so mapBindings creates its binding and places it
        // in slot 44.
        sIncludes.setIncludes(0,
            new String[] {"layout_delivery_bottom_action"},
            new int[] {44},
            new int[] {R.layout.layout_delivery_bottom_action});
        // Each id maps to its slot; a new id would take slot 46, and the size passed to
        // IncludedLayouts and mapBindings would then have to become 47.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 1);
        sViewsWithIds.put(R.id.field_restrict_mode, 2);
        sViewsWithIds.put(R.id.field_content, 3);
        sViewsWithIds.put(R.id.layout_setting, 4);
        sViewsWithIds.put(R.id.txt_type, 5);
        sViewsWithIds.put(R.id.txt_date, 6);
        sViewsWithIds.put(R.id.txt_delivery_time, 7);
        sViewsWithIds.put(R.id.txt_screen_review_count, 8);
        sViewsWithIds.put(R.id.btn_response_sound, 9);
        sViewsWithIds.put(R.id.container_review_count, 10);
        sViewsWithIds.put(R.id.txt_review_count, 11);
        sViewsWithIds.put(R.id.txt_session_count, 12);
        sViewsWithIds.put(R.id.btn_switch, 13);
        sViewsWithIds.put(R.id.img_switch, 14);
        sViewsWithIds.put(R.id.txt_switch, 15);
        sViewsWithIds.put(R.id.container_progress, 16);
        sViewsWithIds.put(R.id.loop_progressbar, 17);
        sViewsWithIds.put(R.id.container_continue, 18);
        sViewsWithIds.put(R.id.recycler_view, 19);
        sViewsWithIds.put(R.id.container_empty, 20);
        sViewsWithIds.put(R.id.empty_title, 21);
        sViewsWithIds.put(R.id.empty_unknown, 22);
        sViewsWithIds.put(R.id.empty_favorite, 23);
        sViewsWithIds.put(R.id.empty_uncertain, 24);
        sViewsWithIds.put(R.id.empty_wrong, 25);
        sViewsWithIds.put(R.id.container_complete, 26);
        sViewsWithIds.put(R.id.label_congrats, 27);
        sViewsWithIds.put(R.id.text_complete, 28);
        sViewsWithIds.put(R.id.container_next, 29);
        sViewsWithIds.put(R.id.btn_others, 30);
        sViewsWithIds.put(R.id.img_others, 31);
        sViewsWithIds.put(R.id.txt_others, 32);
        sViewsWithIds.put(R.id.btn_more_interval, 33);
        sViewsWithIds.put(R.id.img_more_interval, 34);
        sViewsWithIds.put(R.id.txt_more_interval, 35);
        sViewsWithIds.put(R.id.btn_hint, 36);
        sViewsWithIds.put(R.id.container_middle, 37);
        sViewsWithIds.put(R.id.message_layout, 38);
        sViewsWithIds.put(R.id.container_dim, 39);
        sViewsWithIds.put(R.id.loading_progress_bar, 40);
        sViewsWithIds.put(R.id.lottie_catch, 41);
        sViewsWithIds.put(R.id.lottie_congrat01, 42);
        sViewsWithIds.put(R.id.lottie_congrat02, 43);
        sViewsWithIds.put(R.id.ad_view, 45);
    }

    public ActivityReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before any field can be set, so its array is passed to the
        // private constructor through this chained call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single include. Slot 44 already holds a binding and
        // is only cast, while slots 45, 2 and 1 hold views that bind() wraps. Each cast must match
        // the layout; for example, slot 36 becomes btnHint only if the btn_hint view is a
        // TextView, and otherwise construction throws ClassCastException.
        super(bindingComponent, root, 1
            , LayoutAdBannerBinding.bind((View) bindings[45])
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[13]
            , (LayoutDeliveryBottomActionBinding) bindings[44]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[3]
            , LayoutRestrictModeBinding.bind((View) bindings[2])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , LayoutTimeAttackSeasonBannerBinding.bind((View) bindings[1])
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[4]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[40]
            , (android.widget.ProgressBar) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[41]
            , (com.airbnb.lottie.LottieAnimationView) bindings[42]
            , (com.airbnb.lottie.LottieAnimationView) bindings[43]
            , (android.view.View) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag the root carried while it was mapped, and setRootTag then stores this
        // binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Runs after super so that containerBottom is already set, and marks it dirty so the first
        // pending-binding pass runs its bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        containerBottom.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can only come from containerBottom, because this binding has nothing of its
        // own to rebind.
        return containerBottom.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always returns false, because no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only containerBottom runs here; the bindings that bind() made in the constructor are
        // left alone.
        executeBindingsOn(containerBottom);
    }
}
