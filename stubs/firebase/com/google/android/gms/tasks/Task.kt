// Stand-in for Play services Task: an already finished result whose listeners run at once.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> private constructor(
    private val value: T?,
    val exception: Exception?
) {
    val isComplete: Boolean = true

    val isSuccessful: Boolean
        get() = exception == null

    /** The value of a successful task; a failed one throws its exception wrapped, as the real Task does. */
    val result: T
        get() {
            if (exception != null) throw RuntimeException(exception)
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> forResult(value: T): Task<T> = Task(value, null)
        fun <T> forException(e: Exception): Task<T> = Task(null, e)
    }
}
