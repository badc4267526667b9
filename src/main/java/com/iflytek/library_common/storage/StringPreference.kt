/*
 * Property delegate for String or String? properties stored under one SharedPreferences key.
 */
package com.iflytek.library_common.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference<T : String?>(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        // getString yields String?, so the result is cast to T; a missing key is filled with
        // defaultValue.
        @Suppress("UNCHECKED_CAST")
        return preferences.value.getString(name, defaultValue) as T
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        preferences.value.edit {
            // Writing null removes the key, so the next read gives defaultValue.
            putString(name, value)
        }
    }

}
