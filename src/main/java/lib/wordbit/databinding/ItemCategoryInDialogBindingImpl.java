/*
 * Drives the category card from a CategoryInDialog and a one-argument click handler. setCategory
 * sets bit 0x2 and setOnClickCategory sets bit 0x1 under the lock, then each requests a rebind;
 * invalidateAll sets 0x8. executeBindings reads a cleared copy of the bits. Mask 0xa refreshes the
 * texts, the selection and the two views shown by isSelected, and 0x8 alone attaches the click
 * listener to the card. No mask tests bit 0x1, because the click reads mOnClickCategory and
 * mCategory only when it happens.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

/**
 * Binds one category card inside a dialog: two texts, selection, an icon and tag driven by
 * isSelected, and a click target.
 */
public class ItemCategoryInDialogBindingImpl extends ItemCategoryInDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // linearLayout11 and field_start are the two views found by id, at slots 5 and 6; seven
        // slots cover indexes 0 to 6.
        sViewsWithIds.put(R.id.linearLayout11, 5);
        sViewsWithIds.put(R.id.field_start, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCategoryInDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCategoryInDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 4, 5 and 3 fill the parent's fields in its parameter order. Slot 0, the
        // CardView root, and slots 1 and 2, the two texts, are kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView19.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback55 exists, because the first executeBindings attaches it to the
        // card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks, 0xa and 0x8, so a full rebind sets the texts, the
                // selection and the listener in one pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. Each cast assumes the caller passes the type that matches the
        // id; a different type fails here with a ClassCastException.
        if (BR.onClickCategory == variableId) {
            setOnClickCategory((kotlin.jvm.functions.Function1<lib.wordbit.category.CategoryInDialog, kotlin.Unit>) variable);
        }
        else if (BR.category == variableId) {
            setCategory((lib.wordbit.category.CategoryInDialog) variable);
        }
        else if (BR.onClickItemCount == variableId) {
            setOnClickItemCount((kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickCategory(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.CategoryInDialog, kotlin.Unit> OnClickCategory) {
        this.mOnClickCategory = OnClickCategory;
        synchronized(this) {
            // No mask tests bit 0x1, so replacing the handler changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickCategory);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable lib.wordbit.category.CategoryInDialog Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x2 is within mask 0xa, so a new category refreshes both texts, the selection
            // and the two shown states.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setOnClickItemCount(@Nullable kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> OnClickItemCount) {
        this.mOnClickItemCount = OnClickItemCount;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // category
        lib.wordbit.category.CategoryInDialog category = mCategory;
        // onClickCategory
        kotlin.jvm.functions.Function1<lib.wordbit.category.CategoryInDialog, kotlin.Unit> onClickCategory = mOnClickCategory;
        // onClickCategory != null
        boolean onClickCategoryJavaLangObjectNull = false;



        onClickCategoryJavaLangObjectNull = (onClickCategory) != (null);
        if (onClickCategoryJavaLangObjectNull) {




            // Only the handler is null-checked, so with no category set the handler still runs and
            // receives null.
            onClickCategory.invoke(category);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String categoryHeaderTitle = null;
        boolean categorySelected = false;
        java.lang.String categoryBaseExpression = null;
        boolean categorySelected1 = false;
        synchronized(this) {
            // The copy and clear happen under the lock, so a setCategory call during binding is
            // kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lib.wordbit.category.CategoryInDialog category = mCategory;

        if ((dirtyFlags & 0xaL) != 0) {



            // A null category leaves null texts and false for isSelected. The card is then
            // not selected, and both adapters get false.
            if (category != null) {
                // read category.getHeaderTitle()
                categoryHeaderTitle = category.getHeaderTitle();
                // read category.isSelected()
                categorySelected = category.isSelected();
                // read category.getBaseExpression()
                categoryBaseExpression = category.getBaseExpression();
                // read category.isSelected()
                categorySelected1 = category.isSelected();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // isSelected drives imageView19, the tag view and the selection.
            lib.wordbit.category.CategoryBindingAdapterKt.setShown(this.imageView19, categorySelected);
            this.mboundView0.setSelected(categorySelected1);
            // mboundView1 receives the base expression and mboundView2 the header title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryBaseExpression);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, categoryHeaderTitle);
            lib.wordbit.category.CategoryBindingAdapterKt.setShown(this.tag, categorySelected);
        }
        // The listener is attached only on a full rebind. A category change (0x2) does not
        // reattach it, and it stays in place between passes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback55);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickCategory
        flag 1 (0x2L): category
        flag 3 (0x8L): null
    flag mapping end*/
}
