/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding): the runtime artifact is
 * not served here. Base of the per-module mappers (com.jallenia.*.DataBinderMapperImpl) that turn
 * a layout id and its root view into the module's generated binding.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** Binding for a layout with one root view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);

    /** Binding for a layout whose views were added as several roots, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                                  int layoutId);

    /** Layout resource id for a root tag such as "layout/activity_feedback_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** Name of a binding variable id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; none unless a subclass lists them. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
