/*
 * Eager singleton that converts objects to and from JSON with the shared GsonHolder.GSON instance,
 * including JSON arrays into growable lists.
 */
package com.solronor.ctmm.utils;

import com.galvovan.mvpvmlib.util.GsonHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON 与对象互转（共用 GsonHolder 的 Gson）
 */
public class JsonUtils {

    private static final JsonUtils instance = new JsonUtils();
    private final Gson gson = GsonHolder.GSON;

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * JSON 数组转可修改的 List，如 fromJsonArray(json, ChatBean[].class)；json 为空时返回空列表
     */
    public <T> List<T> fromJsonArray(String json, Class<T[]> clazz) {
        T[] array = gson.fromJson(json, clazz);
        // Arrays.asList is fixed-size, so its contents are copied into an ArrayList that callers
        // can add to or remove from; a null result from Gson becomes an empty list.
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
