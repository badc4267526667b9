/*
 * Wraps a one-argument function as a LiveData Observer that passes every changed value to that
 * function. Equality and hashing both use the wrapped function, so two adapters around the same
 * function count as equal.
 */
package com.iflytek.component_main.main

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * @Description : 把函数适配成LiveData的Observer
 */
internal class ObserverFunctionAdapter(private val function  : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only instances of this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
