/*
 * Delegate that stores an array as a JSON string in SharedPreferences, using a new Gson for each
 * read and write.
 */
package com.iflytek.library_common.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ObjectPreference<T>(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: String,
    private val clazz: Class<Array<T>>
) : ReadWriteProperty<Any?, Array<T>?> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Array<T>? {
        // defaultValue must be valid JSON for clazz, an array class, because it is parsed when the
        // key is missing.
        return Gson().fromJson(
            preferences.value.getString(name, defaultValue),
            clazz
        )
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Array<T>?
    ) {
        preferences.value.edit {
            // A null value is written as the JSON text null.
            putString(name, Gson().toJson(value))
        }
    }

}
