/*
 * Builds and posts one app notification from a push payload and decides which screen a tap opens.
 * A lazily created singleton holds the system NotificationManager. showSimpleNotification first
 * makes sure the channel exists and fills a NotificationCompat builder with the title and text. It
 * then parses the push_json entry of the data map into PushJsonData and picks a tap target from
 * its jump_schema. Some targets are fixed activity classes, others are looked up from ARouter
 * paths while the notification is built. Every post uses notification id 1, and cancelAll clears
 * what the app has shown.
 */
package com.iflytek.component_main.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_main.R
import com.iflytek.component_main.api.PushJsonData
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.msg.MsgActivity
import com.iflytek.component_main.msg.detail.TeacherMsgDetailActivity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseJson

class NotificationUtils private constructor() {

    /**
     * Fetched once from the application context in init, so it does not depend on whichever
     * Context a caller later passes in.
     */
    private var mNotificationManager: NotificationManager

    init {
        mNotificationManager = BaseApplication.getAppContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    companion object {

        @Volatile
        private var mNotificationUtils: NotificationUtils? = null
        fun getInstance(): NotificationUtils {
            return mNotificationUtils ?: synchronized(this) {
                mNotificationUtils ?: NotificationUtils().also { mNotificationUtils = it }
            }
        }
    }

    fun showSimpleNotification(
        context: Context,
        title: String,
        content: String,
        data: Map<String, String>
    ) {
        // The channel is created on every call, before the builder refers to it by id. Creating a
        // channel whose id already exists does not add a second channel.
        val channelId = context.getString(R.string.main_task_notification_channel_id)
        createNotificationChannel(
            mNotificationManager,
            channelId,
            context.getString(R.string.main_task_notification_channel_name)
        )
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.main_ic_notification)
        builder.color = getColorCompat(R.color.common_theme)
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setAutoCancel(true)
        builder.setShowWhen(true)
        builder.setWhen(System.currentTimeMillis())
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setCategory(NotificationCompat.CATEGORY_EVENT)//设置分类

        val json = data["push_json"]
        LogFactory.i("dev_user", "json===>$json")
        // A missing or empty push_json returns here, before notify, so nothing is shown at all
        // even though the title and content were already set.
        if (json.isNullOrEmpty()) {
            return
        }
        val pushJsonData: PushJsonData = json.parseJson(PushJsonData::class.java)
        // A schema with no branch, such as "7", falls through. The notification is still posted,
        // but it has no content intent, so tapping it opens nothing.
        when (pushJsonData.jump_schema) {
            "1" -> {
                // The PendingIntent request code is homework_id in schemas 1 and 2 and message_id
                // in the rest. With FLAG_UPDATE_CURRENT, two pushes with the same code and the
                // same target reuse one PendingIntent, because extras are not part of that match.
                // The newer extras then replace the older ones.
                val intent = Intent(context, MsgActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.homework_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            "2" -> {
                //作业反馈跳转
                val postcard: Postcard = ARouter.getInstance()
                    .build("/homework_a/homework_predetail")
                // completion looks the path up in ARouter's route table and fills in
                // postcard.destination. The explicit Intent on the next lines needs that class.
                LogisticsCenter.completion(postcard)
                val destination: Class<*> = postcard.destination
                val intent = Intent(context, destination)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("homework_id", pushJsonData.homework_id)
                intent.putExtra("msg_id", pushJsonData.message_id)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.homework_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            "3" -> {
                //发送给教师消息跳转
                val intent = Intent(context, TeacherMsgDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // msg_id is put as a String here, while schemas 2, 4 and 8 put message_id as an
                // Int. Each receiving screen must read the matching type.
                intent.putExtra("msg_id", pushJsonData.message_id.toString())
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.message_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            "4" -> {
                //上课，直播跳转
                val postcard: Postcard = ARouter.getInstance().build("/live_a/live")
                LogisticsCenter.completion(postcard)
                val destination: Class<*> = postcard.destination
                val intent = Intent(context, destination)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("class_id", pushJsonData.class_id)
                intent.putExtra("msg_id", pushJsonData.message_id)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.message_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            //磨词单元跳转
            "5" -> {
                val intent = Intent(context, MainActivity::class.java)
                // Opens MainActivity with a tab name extra; schema 6 opens MainActivity with no
                // extras.
                intent.putExtra("jump_tab_name", "CEFR-J")
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.message_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            "6" -> {
                val intent = Intent(context, MainActivity::class.java)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.message_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            "8" -> {
                //微课学习跳转
                val postcard: Postcard = ARouter.getInstance()
                    .build("/skill_up_a/su_ws_plan_detail")
                LogisticsCenter.completion(postcard)
                val destination: Class<*> = postcard.destination
                val intent = Intent(context, destination)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The plan id travels in the payload's homework_id field, and plan_type is fixed
                // at 1 for this route.
                intent.putExtra("plan_id", pushJsonData.homework_id)
                intent.putExtra("plan_type", 1)
                intent.putExtra("plan_title", pushJsonData.title)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushJsonData.message_id,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        }
        // Fixed id 1: each call replaces the notification this method posted last instead of
        // adding another one.
        mNotificationManager.notify(1, builder.build())

    }

    fun cancelAll() {
        // Removes every notification the app currently shows, not only id 1.
        mNotificationManager.cancelAll()
    }

    /**
     * 8.0以上需要创建channel
     */
    private fun createNotificationChannel(
        mNotificationManager: NotificationManager,
        channelId: String,
        name: String
    ) {
        // Once a channel id exists on a device, the system keeps the importance from its first
        // creation. Later changes to these settings do not reach users who already have the
        // channel.
        val notificationChannel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.setShowBadge(true) // 是否显示角标
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.description = "Task push" //频道描述
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC //锁屏是否⻅通知
        notificationChannel.importance = NotificationManager.IMPORTANCE_DEFAULT //重要性

        mNotificationManager.createNotificationChannel(notificationChannel)
    }
}
