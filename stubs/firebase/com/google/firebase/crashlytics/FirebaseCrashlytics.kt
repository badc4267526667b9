// Stand-in for Firebase Crashlytics: exceptions, breadcrumbs, keys and user id are kept in memory and written to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    val recordedExceptions: MutableList<Throwable> = mutableListOf()
    val logs: MutableList<String> = mutableListOf()
    val customKeys: MutableMap<String, String> = linkedMapOf()

    var userId: String = ""
        private set

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
        Log.w(TAG, "recorded: ${throwable.message}", throwable)
    }

    fun log(message: String) {
        logs.add(message)
    }

    /**
     * Takes only String values; Crashlytics also has overloads for Boolean, Int, Long, Float and
     * Double.
     */
    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val sInstance by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = sInstance
    }
}
