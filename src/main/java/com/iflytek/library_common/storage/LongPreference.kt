/*
 * Property delegate that stores a Long under one SharedPreferences key. It reads or writes on each
 * access and caches nothing.
 */
package com.iflytek.library_common.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Long
) : ReadWriteProperty<Any, Long> {
    /**
     * The owner type is non-null Any, unlike the sibling delegates, so it needs an owning
     * instance.
     */
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): Long {
        return preferences.value.getLong(name, defaultValue)
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: Long
    ) {
        preferences.value.edit {
            putLong(name, value)
        }
    }

}
