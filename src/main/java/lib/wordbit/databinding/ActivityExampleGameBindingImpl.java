/*
 * Fills the example quiz binding from the inflated tree. A static table gives each of 27 ids a
 * slot, mapBindings collects the views into a 28-entry array, and the private constructor casts
 * each slot to its field's type. No layout is included as a data-bound child and there are no
 * variables, so invalidation, pending checks and binding runs do nothing. The ldrtl subclass
 * inherits all of this unchanged.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views and included layouts of activity_example_game (both variants). It has no variables.
 */
public class ActivityExampleGameBindingImpl extends ActivityExampleGameBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the ad layout is reached by its id and wrapped in the constructor, not
        // registered as a data-bound include.
        sIncludes = null;
        // Slots follow the order in which ids are put here, starting at 1 because slot 0 is the
        // root. The array size of 28 is the last slot, 27, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.text_progress, 3);
        sViewsWithIds.put(R.id.layout_button_difficulty, 4);
        sViewsWithIds.put(R.id.icon_difficulty_easy, 5);
        sViewsWithIds.put(R.id.icon_difficulty_normal, 6);
        sViewsWithIds.put(R.id.icon_difficulty_hard, 7);
        sViewsWithIds.put(R.id.btn_change_mode, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.text_todo, 10);
        sViewsWithIds.put(R.id.text_quiz_mean, 11);
        sViewsWithIds.put(R.id.btn_tts, 12);
        sViewsWithIds.put(R.id.ordering_view, 13);
        sViewsWithIds.put(R.id.text_answer, 14);
        sViewsWithIds.put(R.id.img_remove, 15);
        sViewsWithIds.put(R.id.btn_hint, 16);
        sViewsWithIds.put(R.id.btn_done, 17);
        sViewsWithIds.put(R.id.rect_native_ad_view, 18);
        sViewsWithIds.put(R.id.ad_layout, 19);
        sViewsWithIds.put(R.id.field_bottom_sheet, 20);
        sViewsWithIds.put(R.id.field_result, 21);
        sViewsWithIds.put(R.id.img_result, 22);
        sViewsWithIds.put(R.id.text_example, 23);
        sViewsWithIds.put(R.id.text_mean, 24);
        sViewsWithIds.put(R.id.text_my_answer, 25);
        sViewsWithIds.put(R.id.btn_result_tts, 26);
        sViewsWithIds.put(R.id.btn_my_result_next, 27);
    }

    public ActivityExampleGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast requires the layout's view class to match the field type; for example, slot 13
     * must hold an OrderingView.
     */
    private ActivityExampleGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , LayoutAdBannerBinding.bind((View) bindings[19])
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.Button) bindings[27]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[4]
            , (lib.wordbit.quiz.OrderingView) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (lib.wordbit.quiz.RectNativeAdView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            );
        // Drops the tag mapBindings used to find the root, attaches this binding to the root, and
        // then calls the empty invalidateAll.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because with no variables or children there is never pending work.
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
