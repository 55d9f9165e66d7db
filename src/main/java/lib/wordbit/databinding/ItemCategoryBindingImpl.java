/*
 * Binds a category list row to a Category.Normal, an isOnDialog flag and two Kotlin click
 * handlers. Setters store their value, set one bit in mDirtyFlags under the lock and request a
 * rebind. executeBindings then tests masks on a copy of those bits to choose which views to
 * refresh: 0x11 covers the two icons whose visibility follows isOnDialog, 0x12 covers the category
 * texts, icon, selection and level views, and 0x10 attaches the two click listeners. The handler
 * bits 0x4 and 0x8 feed no mask, because _internalCallbackOnClick reads the handlers from their
 * fields only when a click happens.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemCategoryBindingImpl extends ItemCategoryBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // linearLayout11 is the only view found by id, at slot 9. mapBindings fills the other
        // slots, 0 to 8, from the layout's bound views.
        sViewsWithIds.put(R.id.linearLayout11, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1, 7, 8 and 9 go to the parent's fields in its parameter order. Slots 0, 2, 4,
        // 5 and 6 are kept in this class as the mboundView fields assigned below. The 0 means no
        // fields are observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.btnCounts.setTag(null);
        this.imageView16.setTag(null);
        this.imageView17.setTag(null);
        this.imageView19.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new lib.wordbit.generated.callback.OnClickListener(this, 2);
        mCallback22 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // Both callbacks exist before this call, because the first executeBindings sees 0x10 and
        // attaches mCallback23 (id 2) to btnCounts and mCallback22 (id 1) to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the 0x10 bit, which all three masks in executeBindings include,
                // so a full rebind refreshes visibility, category views and listeners together.
                mDirtyFlags = 0x10L;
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
        if (BR.isOnDialog == variableId) {
            setIsOnDialog((java.lang.Boolean) variable);
        }
        else if (BR.category == variableId) {
            setCategory((lib.wordbit.category.Category.Normal) variable);
        }
        else if (BR.onClickCategory == variableId) {
            setOnClickCategory((kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Normal, kotlin.Unit>) variable);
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
    public void setIsOnDialog(@Nullable java.lang.Boolean IsOnDialog) {
        // Bit 0x1 is part of mask 0x11 only, so toggling isOnDialog re-runs just the two
        // visibility calls.
        this.mIsOnDialog = IsOnDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOnDialog);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable lib.wordbit.category.Category.Normal Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x12: icon, name, count text, selection and the two views driven
            // by levelPercent.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    @Override
    public void setOnClickCategory(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Normal, kotlin.Unit> OnClickCategory) {
        // No mask in executeBindings tests bit 0x4. A new handler needs no view rebind, because
        // the click reads mOnClickCategory when it happens.
        this.mOnClickCategory = OnClickCategory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickCategory);
        super.requestRebind();
    }
    @Override
    public void setOnClickItemCount(@Nullable kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> OnClickItemCount) {
        // Like 0x4, bit 0x8 feeds no mask, because the count click reads mOnClickItemCount when it
        // happens.
        this.mOnClickItemCount = OnClickItemCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickItemCount);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was created with: 1 for the root click and 2 for the
        // count button. Any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                lib.wordbit.category.Category.Normal item = mCategory;
                // onClickCategory
                kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Normal, kotlin.Unit> onClickCategory = mOnClickCategory;
                // onClickCategory != null
                boolean onClickCategoryJavaLangObjectNull = false;



                onClickCategoryJavaLangObjectNull = (onClickCategory) != (null);
                if (onClickCategoryJavaLangObjectNull) {




                    // Only the handler is null-checked, so a row with no category still calls
                    // onClickCategory, with null.
                    onClickCategory.invoke(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickItemCount
                kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.Integer, kotlin.Unit> onClickItemCount = mOnClickItemCount;
                // item
                lib.wordbit.category.Category.Normal item = mCategory;
                // onClickItemCount != null
                boolean onClickItemCountJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item.getId()
                int itemId = 0;
                // item.getItemCount()
                int itemItemCount = 0;



                onClickItemCountJavaLangObjectNull = (onClickItemCount) != (null);
                // The count click needs both handler and category; if either is null, the click is
                // dropped. Id and item count go in that order as the two Integers.
                if (onClickItemCountJavaLangObjectNull) {


                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {




                        // For a category whose getId is 5 and getItemCount is 30, the handler
                        // receives (5, 30).
                        itemId = item.getId();
                        itemItemCount = item.getItemCount();


                        onClickItemCount.invoke(itemId, itemItemCount);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String mboundView4AndroidStringStrItemsCategoryItemCount = null;
        boolean isOnDialog = false;
        int isOnDialogViewGONEViewVISIBLE = 0;
        java.lang.String categoryTitle = null;
        boolean categoryChecked = false;
        int isOnDialogViewVISIBLEViewGONE = 0;
        java.lang.String categoryBaseExpression = null;
        int categoryItemCount = 0;
        int categoryLevelPercent = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so setters that run during this pass leave
            // their bits for the next one. The fields are then read once into locals that the
            // steps below use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isOnDialog1 = mIsOnDialog;
        lib.wordbit.category.Category.Normal category = mCategory;

        if ((dirtyFlags & 0x11L) != 0) {



                // read isOnDialog
                isOnDialog = androidx.databinding.ViewDataBinding.safeUnbox(isOnDialog1);
            if((dirtyFlags & 0x11L) != 0) {
                // safeUnbox turns a null isOnDialog into false. With no value set, imageView17 is
                // shown and imageView19 is gone; with true the two swap, so 17 is GONE and 19 is
                // VISIBLE.
                if(isOnDialog) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }


                // read isOnDialog ? View.GONE : View.VISIBLE
                isOnDialogViewGONEViewVISIBLE = ((isOnDialog) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isOnDialog ? View.VISIBLE : View.GONE
                isOnDialogViewVISIBLEViewGONE = ((isOnDialog) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // A null category leaves the defaults: null name and icon, count 0, not selected,
                // and levelPercent 0. The count text is still formatted, so an item count of 12
                // formats str_items with 12, and a null category formats it with 0.
                if (category != null) {
                    // read category.getTitle()
                    categoryTitle = category.getTitle();
                    // read category.getBaseExpression()
                    categoryBaseExpression = category.getBaseExpression();
                    // read category.getItemCount()
                    categoryItemCount = category.getItemCount();
                    // read category.isChecked()
                    categoryChecked = category.isChecked();
                    // read category.getLevelPercent()
                    categoryLevelPercent = category.getLevelPercent();
                }

                // read @string/str_items
                mboundView4AndroidStringStrItemsCategoryItemCount = mboundView4.getResources().getString(R.string.str_items, categoryItemCount);
        }
        // Listeners are attached only on a full rebind (0x10), never on a category or flag change,
        // and they stay set between passes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnCounts.setOnClickListener(mCallback23);
            this.mboundView0.setOnClickListener(mCallback22);
        }
        // This uses the same 0x12 mask as the read step above, so the locals hold their defaults
        // here only when the category is null.
        if ((dirtyFlags & 0x12L) != 0) {

            lib.wordbit.category.CategoryBindingAdapterKt.setIconByName(this.imageView16, categoryBaseExpression);
            // The root's selected state follows category.isChecked on every category rebind.
            this.mboundView0.setSelected(categoryChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, categoryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringStrItemsCategoryItemCount);
            // One value, levelPercent, drives mboundView5 and mboundView6 through two adapters.
            lib.wordbit.category.CategoryBindingAdapterKt.setLevelPercentShown(this.mboundView5, categoryLevelPercent);
            lib.wordbit.category.CategoryBindingAdapterKt.setLevelPercentText(this.mboundView6, categoryLevelPercent);
        }
        // This applies the visibility values from the first block under the same 0x11 mask. A
        // category-only change (0x2) leaves both icons as they were.
        if ((dirtyFlags & 0x11L) != 0) {

            imageView17.setVisibility(isOnDialogViewGONEViewVISIBLE);
            imageView19.setVisibility(isOnDialogViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOnDialog
        flag 1 (0x2L): category
        flag 2 (0x4L): onClickCategory
        flag 3 (0x8L): onClickItemCount
        flag 4 (0x10L): null
        flag 5 (0x20L): isOnDialog == false
        flag 6 (0x40L): isOnDialog == true
        flag 7 (0x80L): isOnDialog == false
        flag 8 (0x100L): isOnDialog == true
    flag mapping end*/
}
