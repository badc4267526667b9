package com.iflytek.library_common.msg

import androidx.lifecycle.Observer

/**
 * Observer for LiveData of Event: the block runs only for content no one has handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
