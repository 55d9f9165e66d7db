/*
 * Shared base for the bindings that only wrap a root view. Each subclass constructor just passes
 * its component and root here.
 */
package lib.wordbit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout whose views no code reads yet: it binds the root alone and has no
 * variables, so it has nothing to execute.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    protected RootOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, since there are no variables or expressions to watch.
        super(bindingComponent, root, 0);
        // Clears the root tag and stores this binding on the root, so DataBindingUtil can return
        // it for that view later.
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
