/*
 * Adapts a lambda into a LiveData Observer. Equality and hash come from the wrapped lambda, so two
 * adapters built around the same lambda compare equal.
 */
package com.iflytek.library_business.card.eikenspeaking

import androidx.lifecycle.Observer

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // 以包装的函数判断相等
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
