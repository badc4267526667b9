/*
 * Ends the startup chain by choosing the next screen: a non-blank stored session token opens the
 * main screen with any push payload, and otherwise the login screen opens. Both paths finish this
 * activity and never call proceed.
 */
package com.iflytek.component_main.startup.splash2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.startup.login.LoginActivity
import com.iflytek.library_common.storage.SharedPreferenceStorage

class RouteToTask(val activity: AppCompatActivity) : StartupTask() {
    override fun execute(performer: TaskPerformer) {
        val pushJson = activity.intent.extras?.getString("push_json") ?: ""
        if (!SharedPreferenceStorage.sessionToken.isNullOrBlank()) {
            MainActivity.startMainActivity(activity, pushJson)
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }
}
