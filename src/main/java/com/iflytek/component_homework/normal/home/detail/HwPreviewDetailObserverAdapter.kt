/*
 * Wraps a plain function as a LiveData Observer, passing each changed value straight to it.
 */
package com.iflytek.component_homework.normal.home.detail

import androidx.lifecycle.Observer

class HwPreviewDetailObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
