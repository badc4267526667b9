/*
 * Adapts a plain function into a LiveData Observer that forwards every emitted value to it.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import androidx.lifecycle.Observer

class LifecycleObserverAdapter<T>(val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    // 以包装的函数判等，便于按同一函数移除观察者
    override fun equals(other: Any?): Boolean {
        return other is LifecycleObserverAdapter<*> && function == other.function
    }

    /**
     * Matches equals, so hashed collections treat two wrappers of one function as the same entry.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

}
