/*
 * Converts objects to and from JSON through one shared Gson instance created when the class loads.
 */
package com.dorrodor.kdsa.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson = null;
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 将对象转成json格式
     */
    public static String toJson(Object ts) {
        initGson();
        // toJson(null) gives the text null, which fromJson turns back into null.
        return gson.toJson(ts);
    }

    /**
     * json格式转成传入的类型对象
     *
     * @param <T>     根据传入的Class来确定泛型
     * @return T
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        initGson();
        return gson.fromJson(jsonStr, clazz);
    }

    private static void initGson() {
        if (gson == null) {
            gson = new Gson();
        }
    }
}
