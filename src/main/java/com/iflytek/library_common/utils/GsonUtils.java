/*
 * Parses a JSON array into a list through Gson's array binding; the returned list is fixed-size
 * and backed by that array.
 */
package com.iflytek.library_common.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class GsonUtils {

    public static <T> List<T> parseJsonArrayWithGson(String jsonData, Class<T[]> type) {
        Gson gson = new Gson();
        T[] result = gson.fromJson(jsonData, type);
        return Arrays.asList(result);
    }
}
