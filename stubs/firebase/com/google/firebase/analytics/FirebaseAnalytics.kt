// Stand-in for Firebase Analytics: events and the user id are kept in memory and written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** Events logged so far, oldest first, as (name, params). */
    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()

    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
        Log.i(TAG, "event $name $params")
    }

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val sInstance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = sInstance
    }
}
