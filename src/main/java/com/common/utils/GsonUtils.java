/*
 * Parses JSON text into the given class, with a fresh Gson on each call.
 */
package com.common.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T parseJSON(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
