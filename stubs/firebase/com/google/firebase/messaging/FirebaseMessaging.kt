// Stand-in for Firebase Cloud Messaging: hands out a registration token made on this device, kept until deleted.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {

    private var currentToken: String? = null

    val token: Task<String>
        @Synchronized get() {
            val value = currentToken ?: UUID.randomUUID().toString().also { currentToken = it }
            return Task.forResult(value)
        }

    @Synchronized
    fun deleteToken(): Task<Void?> {
        currentToken = null
        return Task.forResult(null)
    }

    companion object {
        private val sInstance by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = sInstance
    }
}
