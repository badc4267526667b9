/*
 * Shares one lazily built Gson that maps camelCase properties to snake_case JSON keys, with parse
 * helpers that return null instead of throwing on malformed input.
 */
package com.iflytek.library_common.utils

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonParser {

    val gson: Gson
            by lazy {
                GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()
            }

    /**
     * The reified T spares the caller a class argument, but generic arguments such as those of
     * List<X> are lost.
     */
    inline fun <reified T> toObj(json: String): T? {
        return try {
            gson.fromJson(json, T::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> toObj(json: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz) as T
        } catch (e: Exception) {
            null
        }
    }

    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

}
