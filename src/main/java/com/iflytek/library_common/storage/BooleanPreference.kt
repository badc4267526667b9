/*
 * Property delegate that reads and writes one Boolean key in SharedPreferences. The preferences
 * are opened through the Lazy only on first access.
 */
package com.iflytek.library_common.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Boolean {
        // A missing key yields defaultValue, and nothing is written back.
        return preferences.value.getBoolean(name, defaultValue)
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Boolean
    ) {
        // The core-ktx edit calls apply by default, so the write is asynchronous.
        preferences.value.edit {
            putBoolean(name,value)
        }
    }

}
