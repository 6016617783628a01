/*
 * Serializes any object to a JSON string through one shared static Gson instance.
 */
package com.midavio.common.util;

import com.google.gson.Gson;

public class JsonUtil {
    static Gson mGson = new Gson();

    public static String obj2String(Object object) {
        return mGson.toJson(object);
    }
}
