/*
 * Wraps a plain function as a LiveData Observer and forwards each emitted value to it. Equality
 * and hash code both come from the wrapped function rather than from the adapter instance.
 */
package com.iflytek.library_business.card.speaking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer].
 */
internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two adapters around the same function compare equal, so a new wrapper matches an earlier one
     * in equality-based observer lookups.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            if (functionDelegate == other.functionDelegate) {
                true
            } else {
                false
            }
        } else {
            false
        }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
