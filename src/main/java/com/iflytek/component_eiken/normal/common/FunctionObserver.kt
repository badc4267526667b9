package com.iflytek.component_eiken.normal.common

import androidx.lifecycle.Observer

// Observer that forwards to a function; equal when wrapping the same function
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two wrappers of the same function compare equal, so either one can match the other's
     * observer registration.
     */
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
