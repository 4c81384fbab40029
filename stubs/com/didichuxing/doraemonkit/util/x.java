/*
 * Stand-in for a DoKit JSON util (com.didichuxing.doraemonkit.util) that the app calls by scrambled names no published
 * jar has; backed by Gson. j(object) writes JSON; h(itemClass) is the type "ArrayList of itemClass" that callers hand
 * to e(json, type), which reads the JSON back into that type (callers assign it to an ArrayList of the class).
 */
package com.didichuxing.doraemonkit.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class x {
    private static final Gson GSON = new Gson();

    private x() {
    }

    public static String j(Object value) {
        return GSON.toJson(value);
    }

    public static Type h(Class<?> itemClass) {
        return TypeToken.getParameterized(ArrayList.class, itemClass).getType();
    }

    public static <T> T e(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
