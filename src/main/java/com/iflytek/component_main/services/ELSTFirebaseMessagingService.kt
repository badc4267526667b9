/*
 * Handles Firebase Cloud Messaging callbacks. A new token is always stored locally, and it is
 * uploaded only when the user is logged in. An incoming message is shown as a notification only
 * when the user is logged in and the message has a notification payload. Both paths read the login
 * flag from SharedPreferenceStorage.loginStatus. On Android 13 and later, the notification is
 * shown only if POST_NOTIFICATIONS has been granted; otherwise the message is logged and dropped.
 */
package com.iflytek.component_main.services

import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.iflytek.component_main.main.MainRepository
import com.iflytek.component_main.utils.NotificationUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import kotlinx.coroutines.launch

class ELSTFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "ELSTFirebaseMsgService"

    }

    override fun onNewToken(token: String) {
        saveRegistrationToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        handleMsgReceived(remoteMessage)
    }

    // 处理接收到的消息
    private fun handleMsgReceived(remoteMessage: RemoteMessage) {
        if (!checkLoginStatus()) {
            return
        }

        sendNotification(remoteMessage)
    }

    private fun checkLoginStatus(): Boolean {
        return SharedPreferenceStorage.loginStatus
    }


    // 发送通知
    private fun sendNotification(remoteMessage: RemoteMessage) {
        LogFactory.i(
            TAG,
            "FROM:${remoteMessage.from}\ndata:${remoteMessage.data}"
        )
        LogFactory.i(
            TAG,
            "title:" + remoteMessage.notification?.title + "\nbody:" + remoteMessage.notification?.body
        )
        // A data-only message, with no notification block, is logged here but never produces a
        // notification.
        remoteMessage.notification?.let {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If the permission is denied, no notification is shown and nothing tells the
                // sender.
                if (XXPermissions.isGranted(this, Permission.POST_NOTIFICATIONS)) {
                    NotificationUtils.getInstance().showSimpleNotification(
                        this,
                        "${remoteMessage.notification?.title}",
                        "${remoteMessage.notification?.body}",
                        remoteMessage.data
                    )
                }
            } else {
                NotificationUtils.getInstance().showSimpleNotification(
                    this,
                    "${remoteMessage.notification?.title}",
                    "${remoteMessage.notification?.body}",
                    remoteMessage.data
                )
            }

        }


    }

    // 本地保存 FCM token，已登录时上传到服务端
    private fun saveRegistrationToken(token: String) {
        LogFactory.d(TAG, "onNewToken: $token")
        // The token is saved before the login check, so a token that arrives while logged out is
        // still kept.
        SharedPreferenceStorage.fcmToken = token
        if (checkLoginStatus()) {
            uploadToken(token)
        }
    }

    private fun uploadToken(token: String) {
        // The upload runs on the shared IO scope, so this method returns without waiting for the
        // request to finish.
        BaseApplication.ioScope.launch {
            MainRepository.getInstance()
                .uploadFCMToken(token)
        }
    }
}
