/*
 * Concrete binding for the delivery bottom bar. mapBindings walks the root and fills an eight-slot
 * array using the id table. The private constructor then casts each slot to its field type, in the
 * parent's parameter order. The layout has no variables or observed fields, so every binding hook
 * does nothing and hasPendingBindings always returns false.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views of layout_delivery_bottom_action. It has no variables.
 */
public class LayoutDeliveryBottomActionBindingImpl extends LayoutDeliveryBottomActionBinding {

    /**
     * Null because there are no included layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. Only slots 1 to 7 are used, which is why mapBindings is asked
     * for 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slider_thumb, 1);
        sViewsWithIds.put(R.id.pulse, 2);
        sViewsWithIds.put(R.id.txt_btn_next, 3);
        sViewsWithIds.put(R.id.txt_btn_done, 4);
        sViewsWithIds.put(R.id.btn_play_game, 5);
        sViewsWithIds.put(R.id.loop, 6);
        sViewsWithIds.put(R.id.tooltip, 7);
    }

    public LayoutDeliveryBottomActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers follow the table, not the parameter order. For example, btn_play_game is slot 5
     * but the first argument, and slider_thumb is slot 1 but the fourth argument.
     */
    private LayoutDeliveryBottomActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag, and setRootTag then records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // invalidateAll is empty here, so this call marks nothing dirty and schedules no rebind.
        invalidateAll();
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
