/*
 * Handles a launch that carries a push payload in the intent extra push_json. When the payload is
 * non-empty and the activity stack holds more than one entry, it parses the JSON and opens the
 * target that matches jump_schema. It then finishes the activity without calling proceed, which
 * ends the startup chain. Otherwise it proceeds to the next task.
 */
package com.iflytek.component_main.startup.splash2

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_main.api.PushJsonData
import com.iflytek.component_main.msg.MsgActivity
import com.iflytek.component_main.msg.detail.TeacherMsgDetailActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_common.services.IHomeworkPageJumpService
import com.iflytek.library_common.services.ILivePageJumpService
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.routeTo

/**
 * 启动业务，处理推送消息
 */
class PushMsgTask(val activity: AppCompatActivity) : StartupTask() {
    /**
     * Both services are looked up lazily from the same route path. Each safe cast gives null when
     * the result does not implement that interface, and the matching branch then does nothing.
     */
    private val mHomeworkService: IHomeworkPageJumpService? by lazy {
        ARouter.getInstance().build("/homework_s/homework_jump")
            .navigation() as? IHomeworkPageJumpService
    }
    private val mJumpLiveService: ILivePageJumpService? by lazy {
        ARouter.getInstance().build("/homework_s/homework_jump")
            .navigation() as? ILivePageJumpService
    }
    override fun execute(performer: TaskPerformer) {
        val pushJson = activity.intent.getStringExtra("push_json") ?: ""
        LogFactory.i("qqq", "SplashActivity pushJson=[${pushJson}]")
        if (pushJson.isNotEmpty() && ActivityController.stackSize>1) {
            val schema = pushJson.parseJson(PushJsonData::class.java) //todo 解析失败
            // A schema code outside the listed ones, such as "7", matches no branch, yet the
            // activity is still finished below.
            when (schema.jump_schema) {
                "1" -> MsgActivity.startActivity(activity)
                "2" -> mHomeworkService?.jumpHomeworkPreviewDetail(
                    schema.homework_id,
                    schema.message_id
                )

                "3" -> TeacherMsgDetailActivity.start(
                    activity,
                    schema.message_id.toString()
                )

                "4" -> mJumpLiveService?.jumpLivePage(
                    schema.message_id,
                    schema.class_id
                )

                "5" -> routeTo("/main_a/main") { putString("jump_tab_name", "CEFR-J") }
                "6" -> routeTo("/main_a/main")
                "8" -> routeTo("/skill_up_a/su_ws_plan_detail") {
                    putInt("plan_id", schema.homework_id)
                    putInt("plan_type", 1)
                    putString("plan_title", schema.title)
                }
            }
            // Finishing without calling proceed is what stops the later startup tasks once a push
            // is handled.
            activity.finish()
        } else {
            performer.proceed()
        }
    }
}
