/*
 * Maps the chooser layout's four button ids to binding slots, lets ViewDataBinding.mapBindings
 * collect those views into an array, and hands them to the parent constructor. There are no
 * variables and no observed fields, so every update hook is empty or answers false.
 */
package lib.wordbit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lib.wordbit.R;

/**
 * Binds the views of activity_choose_game. It has no variables.
 */
public class ActivityChooseGameBindingImpl extends ActivityChooseGameBinding {

    /**
     * Id-to-slot table. Slot 0 is reserved for the root, so the four ids take slots 1 to 4 and
     * mapBindings needs an array of 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_time_attack, 1);
        sViewsWithIds.put(R.id.btn_matching_game, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.btn_infinity_game, 4);
    }

    public ActivityChooseGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Each slot is chosen by id: R.id.btn_close was put at 3, so bindings[3] becomes btnClose.
     */
    private ActivityChooseGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the tag mapBindings read on the root, then records this binding on the root view
        // so it can be found from the view later.
        root.setTag(null);
        setRootTag(root);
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
