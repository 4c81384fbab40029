/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding): the runtime artifact is
 * not served here. Base of the app's generated binding classes (…Binding / …BindingImpl): maps
 * the views of an inflated layout into slots, keeps the root, and runs the subclass's
 * executeBindings() on the main thread after invalidateAll(), deferred while a lifecycle owner is
 * not started. Only the members the generated classes and their callers use.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    /**
     * Key of the root view's keyed tag that holds its binding. No id resource ships with this
     * stand-in, so the key is a fixed id in the app package (0x7f) with a type byte (0xff) that
     * aapt never hands out; View.setTag(int, Object) only needs the key's top byte to be 2 or more.
     */
    static final int BINDING_TAG_KEY = 0x7fff0001;

    private static Handler mainHandler;

    private final View root;
    private final Runnable rebindTask = this::runRequestedRebind;
    private boolean rebindRequested;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;

    /**
     * @param localFieldCount number of observable fields the subclass watches; every generated
     *                        class here passes 0, so no watchers are kept.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        asComponent(bindingComponent);
        this.root = root;
    }

    /**
     * Walks the view tree under root and returns numBindings slots: the root tagged
     * "layout/<name>_N" goes to slot N (0 for the generated classes here), a view tagged
     * "binding_N" to slot N, and any other view whose id is a key of viewsWithIds to the slot
     * stored for that id. The first view found for a slot keeps it.
     *
     * @param includes always null here: no generated class includes another bound layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
                                          int numBindings, IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collectViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void collectViews(View view, boolean isRoot, Object[] bindings,
                                     SparseIntArray viewsWithIds) {
        int slot = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if ((isRoot && text.startsWith("layout")) || text.startsWith("binding_")) {
                slot = numberAfterLastUnderscore(text);
            }
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0) {
            if (slot >= bindings.length) {
                throw new IllegalStateException("View " + view + " maps to slot " + slot
                        + " but the binding has only " + bindings.length + " slots");
            }
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int numberAfterLastUnderscore(String text) {
        int start = text.lastIndexOf('_') + 1;
        if (start == 0 || start == text.length()) {
            return -1;
        }
        int number = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            number = number * 10 + (c - '0');
        }
        return number;
    }

    /** Marks view as the root of this binding, so DataBindingUtil.getBinding/bind find it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** Binding whose root is view, or null. */
    static ViewDataBinding fromRoot(View view) {
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** Schedules executePendingBindings() on the main thread; several requests make one run. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindRequested) {
                return;
            }
            rebindRequested = true;
        }
        mainHandler().post(rebindTask);
    }

    private void runRequestedRebind() {
        synchronized (this) {
            rebindRequested = false;
        }
        // Before the owner starts the pending bindings wait; the start observer runs them.
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        executePendingBindings();
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs executeBindings() now if the subclass has pending changes. */
    public void executePendingBindings() {
        if (executing) {
            // Called again from inside executeBindings(): run once more afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }
    public View getRoot() {
        return root;
    }
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Ties rebinding to owner: requested rebinds wait until the owner is started, and pending
     * bindings run when it starts. Must be called on the main thread.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    /** Used by generated static inflate methods. */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
                                                                   int layoutId,
                                                                   ViewGroup parent,
                                                                   boolean attachToParent,
                                                                   Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                asComponent(bindingComponent));
    }

    /** Used by generated static bind methods. */
    protected static ViewDataBinding bind(Object bindingComponent, View view,
                                          int layoutId) {
        return DataBindingUtil.bind(asComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent asComponent(Object bindingComponent) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("Not a DataBindingComponent: " + bindingComponent);
        }
        return (DataBindingComponent) bindingComponent;
    }

    public abstract boolean setVariable(int variableId, Object value);

    /** Marks every binding expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Applies the dirty expressions to the views and clears the dirty flags. */
    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Type of the include table passed to mapBindings; every generated class here passes null,
     * so it carries nothing.
     */
    public static class IncludedLayouts {
    }
}
