/*
 * Stand-in for the app-level mapper that the data-binding compiler generates (androidx.databinding.DataBinderMapperImpl,
 * which DataBindingUtil loads by name): that compiler does not run here, and the module mappers it would merge
 * (com.jallenia.power/tools/sign_utils.DataBinderMapperImpl) stay out of the build until every binding they name
 * exists. It finds a layout's binding the way those generated classes name it: a root tagged "layout/<name>_0" is bound
 * by <module>.databinding.<Name>BindingImpl, the first of the app's modules that has that class, provided <name> is
 * the layout that was asked for.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] MODULES = {"com.jallenia.power", "com.jallenia.tools", "com.jallenia.sign_utils"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId) {
            return null;
        }
        String name = layoutName((String) tag);
        StringBuilder className = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String module : MODULES) {
            try {
                Constructor<?> constructor = Class.forName(module + ".databinding." + className + "BindingImpl")
                        .getConstructor(DataBindingComponent.class, View.class);
                return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
            } catch (ClassNotFoundException e) {
                // not this module's layout
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot bind layout " + name, e);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The R.layout id of the layout a root tag names, or 0. */
    @Override
    public int getLayoutId(String tag) {
        String name = tag == null ? null : layoutName(tag);
        if (name == null) {
            return 0;
        }
        try {
            return Class.forName("com.jallenia.power.R$layout").getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }

    private static String layoutName(String tag) {
        if (!tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return null;
        }
        return tag.substring("layout/".length(), tag.length() - 2);
    }
}
