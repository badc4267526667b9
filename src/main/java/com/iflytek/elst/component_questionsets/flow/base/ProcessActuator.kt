/*
 * Walks an ordered list with a cursor that starts at -1, handing the item under the cursor to the
 * action callback. Stepping one past the last item fires reachEnd instead, and any other
 * out-of-range position fires error with that index. All three callbacks do nothing until set.
 */
package com.iflytek.elst.component_questionsets.flow.base

class ProcessActuator<T> {
    private val items = ArrayList<T>()
    var index = -1
        private set
    private var reachEnd: () -> Unit = {}
    private var error: (String) -> Unit = {}
    private var action: (T) -> Unit = {}

    fun add(item: T) {
        items.add(item)
    }

    fun add(dispose: List<T>) {
        items.addAll(dispose)
    }

    fun next() {
        // With two items, next goes from -1 to 0, then 1, then 2, which equals the size and fires
        // reachEnd; another next reaches 3 and reports "Index invalid".
        index++
        if (isReachEnd(index)) {
            reachEnd()
        } else {
            moveTo(index)
        }
    }

    fun previous() {
        // Going back from 0 leaves the index at -1 and reports an invalid index.
        index--
        moveTo(index)
    }

    /**
     * Does not move the cursor, so current() still follows index.
     */
    fun moveTo(index: Int) {
        if (isValid(index)) {
            items.getOrNull(index)
                ?.let { action(it) }
                ?: error("Step NULL,current:$index")
        } else
            error("Index invalid,current:$index")
    }

    fun current(): T? {
        // Null before the first next and once the cursor is past the end.
        return items.getOrNull(index)
    }

    private fun isValid(position: Int): Boolean {
        return position >= 0 && position < items.size
    }

    private fun isReachEnd(position: Int): Boolean {
        return position == items.size
    }

    fun setAction(action: (T) -> Unit) {
        this.action = action
    }

    fun setErrorCallback(error: (String) -> Unit) {
        this.error = error
    }

    fun setReachEndCallback(endOfStep: () -> Unit) {
        reachEnd = endOfStep
    }
}
