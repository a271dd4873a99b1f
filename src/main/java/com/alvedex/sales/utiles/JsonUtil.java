/*
 * Converts objects to and from JSON through one shared Gson.
 */
package com.alvedex.sales.utiles;

import com.google.gson.Gson;

/**
 * Gson conversion between objects and JSON strings.
 */
public class JsonUtil {
    /**
     * Gson instances are thread-safe, so every caller shares this one.
     */
    private static final Gson GSON = new Gson();

    public static String toString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Null json gives null; malformed json throws JsonSyntaxException.
        return GSON.fromJson(json, classOfT);
    }
}
