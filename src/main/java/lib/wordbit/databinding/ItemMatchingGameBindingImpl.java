/*
 * Builds the matching row binding by scanning the inflated root once with mapBindings, which fills
 * a 25-slot array indexed by the numbers in sViewsWithIds. It then casts each slot into the parent
 * constructor. The layout has no variables or observed fields, so every binding hook does nothing:
 * setVariable rejects all ids, nothing is ever pending and executeBindings is empty.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views of item_matching_game. It has no variables.
 */
public class ItemMatchingGameBindingImpl extends ItemMatchingGameBinding {

    /**
     * This is null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The numbers run from 1 to 24, so
        // slot 0 of the 25-slot array is outside this map. For example, R.id.btn_match_mean maps
        // to 9, and bindings[9] becomes the btnMatchMean argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_match_content, 1);
        sViewsWithIds.put(R.id.text_match_content, 2);
        sViewsWithIds.put(R.id.text_match_content_category, 3);
        sViewsWithIds.put(R.id.img_match_content, 4);
        sViewsWithIds.put(R.id.img_content_correct, 5);
        sViewsWithIds.put(R.id.lottie_content, 6);
        sViewsWithIds.put(R.id.lottie_content2, 7);
        sViewsWithIds.put(R.id.lottie_match_content, 8);
        sViewsWithIds.put(R.id.btn_match_mean, 9);
        sViewsWithIds.put(R.id.text_match_mean, 10);
        sViewsWithIds.put(R.id.img_match_mean, 11);
        sViewsWithIds.put(R.id.img_mean_correct, 12);
        sViewsWithIds.put(R.id.lottie_mean, 13);
        sViewsWithIds.put(R.id.lottie_mean2, 14);
        sViewsWithIds.put(R.id.lottie_match_mean, 15);
        sViewsWithIds.put(R.id.layout_mylist_btn_mother, 16);
        sViewsWithIds.put(R.id.btn_match_content_unknown, 17);
        sViewsWithIds.put(R.id.img_match_content_unknown, 18);
        sViewsWithIds.put(R.id.btn_match_content_uncertain, 19);
        sViewsWithIds.put(R.id.img_match_content_uncertain, 20);
        sViewsWithIds.put(R.id.btn_match_content_known, 21);
        sViewsWithIds.put(R.id.img_match_content_known, 22);
        sViewsWithIds.put(R.id.btn_match_content_bookmark, 23);
        sViewsWithIds.put(R.id.img_match_content_bookmark, 24);
    }

    public ItemMatchingGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the array that mapBindings fills. It must stay above the largest index
        // in sViewsWithIds, which is 24, because each index names a slot in that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemMatchingGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then casts the slots in the parent's alphabetical parameter
        // order, not in numeric order. For example, bindings[1] becomes btnMatchContent and
        // bindings[23] becomes btnMatchContentBookmark. A wrong index would either bind the wrong
        // view or throw ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's tag, then setRootTag attaches this binding to the root so it can be
        // found again from the view.
        root.setTag(null);
        setRootTag(root);
        // Calls the empty override below, so no first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false, since no variable or field exists that could mark this binding dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, which tells callers that this layout declares no variable with
     * that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observed fields were registered, because 0 was passed as the local field count, so a
     * change is never handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is applied here, because no variables are set and so there are no values to push to
     * the views.
     */
    @Override
    protected void executeBindings() {
    }
}
