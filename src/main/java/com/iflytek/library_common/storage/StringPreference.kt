package com.iflytek.library_common.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: String?
) : ReadWriteProperty<Any?, String?> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): String? {
        return preferences.value.getString(name, defaultValue)
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: String?
    ) {
        preferences.value.edit {
            // Per SharedPreferences, a null value removes the key, so the next read returns
            // defaultValue.
            putString(name, value)
        }
    }

}
