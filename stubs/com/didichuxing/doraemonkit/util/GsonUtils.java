/*
 * Stand-in for DoKit's GsonUtils (com.didichuxing.doraemonkit.util, DoKit's copy of AndroidUtilCode's GsonUtils), with
 * AndroidUtilCode's own names; backed by Gson. toJson(object) writes JSON; getListType(itemClass) is the type "ArrayList
 * of itemClass" that callers hand to fromJson(json, type), which reads the JSON back into that type (callers assign it
 * to an ArrayList of the class).
 */
package com.didichuxing.doraemonkit.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class GsonUtils {
    /**
     * Plain Gson drops null fields and escapes HTML, unlike AndroidUtilCode's.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static Type getListType(Class<?> itemClass) {
        return TypeToken.getParameterized(ArrayList.class, itemClass).getType();
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
