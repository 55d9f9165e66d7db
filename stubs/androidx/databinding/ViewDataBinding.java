// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served): the base of
// the generated *Binding classes. It finds the views of an inflated layout by their tags and ids,
// keeps the binding on its root view and runs executeBindings() after the variables change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding, Observable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private final View mRoot;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private boolean mPendingRebind;
    private LifecycleOwner mLifecycleOwner;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /**
     * Only the root is kept here, and bindingComponent and localFieldCount are ignored. As a
     * result, no observers of bound fields are set up, unlike the library, which keeps the
     * component and a slot per local field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Which included layouts (by name) sit under which bound view, and the slots they fill. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now instead of on the next pass of the main thread. */
    public void executePendingBindings() {
        // No OnRebindCallback listeners are consulted here, and there is no guard against a nested
        // call; the library's version has both.
        UI_HANDLER.removeCallbacks(mRebindRunnable);
        synchronized (this) {
            mPendingRebind = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** The owner whose lifecycle the screen ties to this binding (no expression observes LiveData). */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is only stored here; the library also observes this owner's lifecycle.
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Runs the pending bindings of an included layout's binding as part of its parent's. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /**
     * Posts to the main Handler whatever state the lifecycle owner is in. The library skips the
     * request while the owner is not started, and on newer platforms it schedules the rebind on
     * the Choreographer's next frame.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_HANDLER.post(mRebindRunnable);
    }

    /**
     * Keeps the binding in a weak map instead of setting it as a view tag under the library's own
     * id, so the view's keyed tags never hold it.
     */
    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Fills one slot per bound view: the root (tag "layout/<name>_0") takes slot 0, a view tagged
     * "binding_N" slot N, a view whose id is in viewsWithIds the slot given there, and an included
     * layout's root the binding of that layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int boundIndex = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            boundIndex = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            boundIndex = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        if (boundIndex >= 0) {
            if (bindings[boundIndex] == null) {
                bindings[boundIndex] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && boundIndex >= 0 ? includes.layouts[boundIndex] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int included = includedNames == null ? -1 : indexOfInclude(child, includedNames);
            if (included >= 0) {
                int index = includes.indexes[boundIndex][included];
                bindings[index] = bind(bindingComponent, child, includes.layoutIds[boundIndex][included]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int indexOfInclude(View child, String[] includedNames) {
        Object tag = child.getTag();
        if (!(tag instanceof String) || !((String) tag).endsWith("_0")) {
            return -1;
        }
        String childTag = (String) tag;
        String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
        for (int i = 0; i < includedNames.length; i++) {
            if (includedNames[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int parseTagInt(String tag, int start) {
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return start < tag.length() ? value : -1;
    }
}
