/*
 * Finds the preview matching game views and its one included layout in a single pass, then keeps
 * that include in step with this binding. mapBindings fills a 25-slot array, and the private
 * constructor casts or wraps each slot into the base fields. invalidateAll, hasPendingBindings and
 * executeBindings all forward to containerBottom, because the layout has no variables of its own.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views and included layouts of activity_preview_matching_game. It has no variables.
 */
public class ActivityPreviewMatchingGameBindingImpl extends ActivityPreviewMatchingGameBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 25 slots cover indexes 0 to 24: 0 is the root, 1 to 22 and 24 are views found by id,
        // and 23 holds the included bottom action binding.
        sIncludes = new IncludedLayouts(25);
        // The include sits directly under slot 0, so mapBindings creates its binding and places it
        // in slot 23.
        sIncludes.setIncludes(0,
            new String[] {"layout_delivery_bottom_action"},
            new int[] {23},
            new int[] {R.layout.layout_delivery_bottom_action});
        // A new id needs a free slot; with 23 and 24 taken, the next one would be 25, and the size
        // passed above would then have to become 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_time_attack_new_season_banner, 1);
        sViewsWithIds.put(R.id.field_restrict_mode, 2);
        sViewsWithIds.put(R.id.field_content, 3);
        sViewsWithIds.put(R.id.btn_setting, 4);
        sViewsWithIds.put(R.id.img_delivery, 5);
        sViewsWithIds.put(R.id.text_delivery, 6);
        sViewsWithIds.put(R.id.txt_delivery_time, 7);
        sViewsWithIds.put(R.id.txt_screen_review_count, 8);
        sViewsWithIds.put(R.id.btn_response_sound, 9);
        sViewsWithIds.put(R.id.check_match_game, 10);
        sViewsWithIds.put(R.id.btn_switch, 11);
        sViewsWithIds.put(R.id.btn_hint, 12);
        sViewsWithIds.put(R.id.layout_heart, 13);
        sViewsWithIds.put(R.id.heart1, 14);
        sViewsWithIds.put(R.id.heart2, 15);
        sViewsWithIds.put(R.id.heart3, 16);
        sViewsWithIds.put(R.id.text_item_count, 17);
        sViewsWithIds.put(R.id.layout_main_problem, 18);
        sViewsWithIds.put(R.id.layout_hint_dialog, 19);
        sViewsWithIds.put(R.id.layout_deem, 20);
        sViewsWithIds.put(R.id.lottie_preview_match, 21);
        sViewsWithIds.put(R.id.lottie_wrong_start, 22);
        sViewsWithIds.put(R.id.ad_view, 24);
    }

    public ActivityPreviewMatchingGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before any field can be set, so its array is passed to the
        // private constructor through this chained call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewMatchingGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single include. Slot 23 already holds a binding and
        // is only cast, while slots 24, 2 and 1 hold views that bind() wraps into adView,
        // fieldRestrictMode and gameTimeAttackNewSeasonBanner.
        super(bindingComponent, root, 1
            , LayoutAdBannerBinding.bind((View) bindings[24])
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (LayoutDeliveryBottomActionBinding) bindings[23]
            , (android.view.View) bindings[3]
            , LayoutRestrictModeBinding.bind((View) bindings[2])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , LayoutTimeAttackSeasonBannerBinding.bind((View) bindings[1])
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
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
