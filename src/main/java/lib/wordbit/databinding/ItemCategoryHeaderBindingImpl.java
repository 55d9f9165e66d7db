/*
 * Binds a category section header row to a Category.Header, an isOnDialog flag and a click
 * handler. Setters set bits 0x1, 0x2 and 0x4 in mDirtyFlags under the lock and request a rebind.
 * executeBindings reads a cleared copy: it refreshes imageView18's visibility on 0x9, its check
 * icon on 0xa and the title on 0xb, and attaches the click listener to mboundView1 on 0x8. A click
 * hands the current header to onClickHeader, which is read from its field when the click happens.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class ItemCategoryHeaderBindingImpl extends ItemCategoryHeaderBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Two views are found by id, at slots 4 and 5; six slots in all cover indexes 0 to 5.
        sViewsWithIds.put(R.id.line_header, 4);
        sViewsWithIds.put(R.id.linearLayout15, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ItemCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCategoryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's fields receive slots 3, 4, 5 and 2 in its parameter order. Slot 0, the root
        // LinearLayout, and slot 1, the ConstraintLayout that takes the click, stay in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView18.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // This comes after mCallback24 is made, so the first executeBindings can attach it to
        // mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask that executeBindings tests, so a full rebind refreshes
                // visibility, icon, title and listener.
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
        if (BR.header == variableId) {
            setHeader((lib.wordbit.category.Category.Header) variable);
        }
        else if (BR.isOnDialog == variableId) {
            setIsOnDialog((java.lang.Boolean) variable);
        }
        else if (BR.onClickHeader == variableId) {
            setOnClickHeader((kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Header, kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable lib.wordbit.category.Category.Header Header) {
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }
    @Override
    public void setIsOnDialog(@Nullable java.lang.Boolean IsOnDialog) {
        this.mIsOnDialog = IsOnDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOnDialog);
        super.requestRebind();
    }
    @Override
    public void setOnClickHeader(@Nullable kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Header, kotlin.Unit> OnClickHeader) {
        this.mOnClickHeader = OnClickHeader;
        synchronized(this) {
            // Bit 0x4 feeds no mask, because the click reads mOnClickHeader when it happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickHeader);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickHeader
        kotlin.jvm.functions.Function1<lib.wordbit.category.Category.Header, kotlin.Unit> onClickHeader = mOnClickHeader;
        // header
        lib.wordbit.category.Category.Header header = mHeader;
        // onClickHeader != null
        boolean onClickHeaderJavaLangObjectNull = false;



        onClickHeaderJavaLangObjectNull = (onClickHeader) != (null);
        if (onClickHeaderJavaLangObjectNull) {




            // header is not null-checked, so a handler that is set can receive null.
            onClickHeader.invoke(header);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewINVISIBLEViewVISIBLE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isOnDialog = mIsOnDialog;
        lib.wordbit.category.Category.Header header = mHeader;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox maps a null isOnDialog to false, which gives VISIBLE. true gives
            // INVISIBLE, which hides imageView18 but keeps its space in the layout.
            if(androidx.databinding.ViewDataBinding.safeUnbox(isOnDialog)) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }


            // read isOnDialog ? View.INVISIBLE : View.VISIBLE
            viewINVISIBLEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isOnDialog)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.imageView18.setVisibility(viewINVISIBLEViewVISIBLE);
        }
        // This step and the visibility step both write to imageView18. The icon is reapplied on a
        // header change (0x2) even when visibility is not recomputed.
        if ((dirtyFlags & 0xaL) != 0) {

            lib.wordbit.category.CategoryBindingAdapterKt.setCheckIcon(this.imageView18, header);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback24);
        }
        // The title depends on both header and isOnDialog, so mask 0xb fires on either change. For
        // example, changing only isOnDialog (0x1) reruns the title and the visibility but not the
        // check icon.
        if ((dirtyFlags & 0xbL) != 0) {

            lib.wordbit.category.CategoryBindingAdapterKt.setHeaderTitle(this.title, header, isOnDialog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOnDialog
        flag 1 (0x2L): header
        flag 2 (0x4L): onClickHeader
        flag 3 (0x8L): null
        flag 4 (0x10L): isOnDialog == false
        flag 5 (0x20L): isOnDialog == true
    flag mapping end*/
}
