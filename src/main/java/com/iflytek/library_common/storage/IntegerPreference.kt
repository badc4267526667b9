/*
 * Property delegate that backs an Int property with one SharedPreferences key. The Lazy defers
 * opening the preferences until the first get or set.
 */
package com.iflytek.library_common.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntegerPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Int
) : ReadWriteProperty<Any?, Int> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Int {
        // A missing key returns defaultValue without storing it.
        return preferences.value.getInt(name, defaultValue)
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Int
    ) {
        // The write goes through apply, so it is not synchronous.
        preferences.value.edit {
            putInt(name, value)
        }
    }

}
