/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding): the runtime artifact is
 * not served here. Inflates or takes a layout and hands its root view to the app's mapper, which
 * builds the generated binding. The mapper is the app-level class
 * androidx.databinding.DataBinderMapperImpl, loaded by name so this stand-in builds without it.
 * Only the members the app and BRVAH (BaseDataBindingHolder, BaseViewHolder) call, plus what the
 * generated inflate/bind methods use.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static final String APP_MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";

    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(APP_MAPPER_CLASS)
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Data binding needs the app class "
                        + APP_MAPPER_CLASS + ", which is not in the build", e);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + APP_MAPPER_CLASS, e);
            }
        }
        return mapper;
    }

    /**
     * Sets the activity's content to the layout and returns the binding of the added view(s).
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity,
                                                               int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        T binding = bindAddedChildren(null, content, 0, layoutId);
        if (binding == null) {
            throw new IllegalStateException("Layout 0x" + Integer.toHexString(layoutId)
                    + " set on " + activity + " is not a binding layout known to any mapper");
        }
        return binding;
    }

    /** Inflates the layout and returns its binding, or null if no mapper knows the layout. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                 ViewGroup parent, boolean attachToParent,
                                                 DataBindingComponent bindingComponent) {
        if (parent != null && attachToParent) {
            // inflate returns the parent here; the layout's views are the children it added.
            int before = parent.getChildCount();
            inflater.inflate(layoutId, parent, true);
            return bindAddedChildren(bindingComponent, parent, before, layoutId);
        }
        View root = inflater.inflate(layoutId, parent, false);
        return bind(bindingComponent, root, layoutId);
    }

    private static <T extends ViewDataBinding> T bindAddedChildren(
            DataBindingComponent bindingComponent, ViewGroup parent, int firstChild,
            int layoutId) {
        int added = parent.getChildCount() - firstChild;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(firstChild), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(firstChild + i);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) mapper().getDataBinder(bindingComponent, roots, layoutId);
        return binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent,
                                              View root, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    /**
     * Binding of an already inflated layout root: the existing one if the root is bound, else a
     * new one for the layout named by the root's "layout/<name>_0" tag.
     *
     * @throws IllegalArgumentException if root is not the root of a binding layout
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout root (tag: " + tag + ")");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("No mapper knows the layout tag " + tag);
        }
        return bind(null, root, layoutId);
    }

    /** The binding whose root is view, or null if view is not a bound root. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.fromRoot(view);
    }
}
