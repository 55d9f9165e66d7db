/*
 * Binds the Waddle tutorial dialog layout to a WaddleTutorialViewModel, and its only behaviour is
 * sending a click on the close button to the view model's onClickClose. Construction maps the
 * inflated views into an 18-slot array, hands them to the parent, creates one click callback and
 * marks the binding dirty. Setters and invalidateAll set bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits, and attaches the
 * listener only when the 0x2 bit from invalidateAll is present.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.wordbit.BR;
import lib.wordbit.R;

public class FragmentWaddleTutorialDialogBindingImpl extends FragmentWaddleTutorialDialogBinding implements lib.wordbit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the array that mapBindings fills. Slots 2 to
        // 17 are found by id, slot 0 is the root, and slot 1 holds the SolidButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 2);
        sViewsWithIds.put(R.id.textView50, 3);
        sViewsWithIds.put(R.id.textView49, 4);
        sViewsWithIds.put(R.id.textView51, 5);
        sViewsWithIds.put(R.id.textView52, 6);
        sViewsWithIds.put(R.id.textView53, 7);
        sViewsWithIds.put(R.id.textView55, 8);
        sViewsWithIds.put(R.id.textView54, 9);
        sViewsWithIds.put(R.id.textView56, 10);
        sViewsWithIds.put(R.id.textView57, 11);
        sViewsWithIds.put(R.id.textView58, 12);
        sViewsWithIds.put(R.id.textView60, 13);
        sViewsWithIds.put(R.id.textView59, 14);
        sViewsWithIds.put(R.id.textView61, 15);
        sViewsWithIds.put(R.id.textView62, 16);
        sViewsWithIds.put(R.id.textView63, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public FragmentWaddleTutorialDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the highest slot index, 17, plus one; a smaller count would leave no
        // room for the last mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentWaddleTutorialDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not index order, so slot 4 is
        // passed before slot 3, 9 before 8 and 14 before 13. The 0 is the number of observed
        // fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (lib.wordbit.games.SolidButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Tags on the close button and the root are cleared once mapBindings has placed those
        // views in the array.
        this.close.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback36 = new lib.wordbit.generated.callback.OnClickListener(this, 1);
        // This runs after the callback exists, because the first executeBindings attaches
        // mCallback36 to the close button. invalidateAll also replaces the all-ones start value of
        // mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x2 bit is the one that attaches the listener,
                // and executeBindings does not test the viewModel bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll ran after the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((lib.wordbit.games.waddle.WaddleTutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lib.wordbit.games.waddle.WaddleTutorialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This marks only 0x1, and executeBindings tests 0x2 alone, so a new view model does
            // not re-run the listener step. The click reads mViewModel when it happens, so it
            // still reaches the latest one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is no field change to act on.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        lib.wordbit.games.waddle.WaddleTutorialViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback36, created with id 1, is the only callback.
        // With no view model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickClose();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This bit is set only by invalidateAll, so the listener is attached on a full rebind, not
        // on every view model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.close.setOnClickListener(mCallback36);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
