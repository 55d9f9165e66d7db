/*
 * Concrete binding for the stage-clear screen, with one dirty bit, 0x1, that tracks the next
 * stage's name. Setting the name through setNextStageName or setVariable stores it, sets the bit,
 * notifies listeners and requests a rebind. executeBindings later takes and clears the flags under
 * the lock and copies the name onto the next-stage button. All reads and writes of mDirtyFlags
 * happen inside synchronized(this).
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.BR;
import lib.wordbit.R;

/** Binds layout_infinity_game_stage_clear; the next stage's name is the next button's text. */
public class LayoutInfinityGameStageClearBindingImpl extends LayoutInfinityGameStageClearBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. Slots 1 to 7 are used, which is why mapBindings is asked for
     * 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.word_list, 1);
        sViewsWithIds.put(R.id.current_stage, 2);
        sViewsWithIds.put(R.id.total_word_count, 3);
        sViewsWithIds.put(R.id.total_duration, 4);
        sViewsWithIds.put(R.id.congratulation_lottie, 5);
        sViewsWithIds.put(R.id.next_stage, 6);
        sViewsWithIds.put(R.id.review_stage, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
     * flags to the single bit this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutInfinityGameStageClearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutInfinityGameStageClearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        root.setTag(null);
        setRootTag(root);
        // Marks the name dirty and schedules the first rebind, so executeBindings runs at least
        // once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including the all-ones starting value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false. A value for this id that is not a String throws
        // ClassCastException.
        if (BR.nextStageName == variableId) {
            setNextStageName((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNextStageName(@Nullable String nextStageName) {
        // The field itself is assigned outside the lock, and only the dirty flag is guarded.
        this.mNextStageName = nextStageName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.nextStageName are notified first, and the rebind that follows applies
        // the new text to the button.
        notifyPropertyChanged(BR.nextStageName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a set that lands during the
        // rebind keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null name leaves the button's current text untouched. For example, after the button
        // shows "Stage 2", calling setNextStageName(null) still shows "Stage 2".
        if ((dirtyFlags & 0x1L) != 0 && mNextStageName != null) {
            this.nextStage.setText(mNextStageName);
        }
    }
}
