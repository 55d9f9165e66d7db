/*
 * Binds the delivered memo row. One walk over the inflated tree fills slots 1 to 6 with the mapped
 * views. The private constructor casts these and passes them on in the base class's parameter
 * order. With no variables or observed fields, the update hooks all do nothing.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views of layout_user_delivery. It has no variables.
 */
public class LayoutUserDeliveryBindingImpl extends LayoutUserDeliveryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts, not the constructor's parameter order:
        // check_use sits in slot 6 but is passed first.
        sViewsWithIds.put(R.id.field_flow_anim, 1);
        sViewsWithIds.put(R.id.img_user_photo, 2);
        sViewsWithIds.put(R.id.text_content, 3);
        sViewsWithIds.put(R.id.text_count, 4);
        sViewsWithIds.put(R.id.img_text_expand, 5);
        sViewsWithIds.put(R.id.check_use, 6);
    }

    public LayoutUserDeliveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 for the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutUserDeliveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag and stores this binding on it, so the binding can be recovered
        // from the view.
        root.setTag(null);
        setRootTag(root);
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
