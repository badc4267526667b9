/*
 * Shared helpers for the debugging package: Gson parsing, batched SharedPreferences edits,
 * version-aware package and device queries, forced process exit, and the usable window size of an
 * Activity. For the window size, API 30 and above subtract system-bar insets from the window
 * bounds, while older releases read the default display's metrics.
 */
package com.iflytek.elst.debugging

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Process
import android.util.DisplayMetrics
import android.view.WindowInsets
import com.google.gson.Gson
import kotlin.system.exitProcess

fun <T> String.parseJson(type: Class<T>): T = Gson().fromJson(this, type)

/**
 * 解析 Json 数组为 List
 */
fun <T> parseJsonArrayWithGson(jsonData: String?, clazz: Class<Array<T>>): List<T> {
    val os = Gson().fromJson(jsonData, clazz)
    // If Gson returns null, the !! throws NullPointerException; otherwise the parsed array is
    // copied into a List, keeping its order.
    return listOf(*os!!)
}

/**
 * 轻量封装
 */
inline fun SharedPreferences.easyEdit(block: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.block()
    // apply() writes every change made in the block as one asynchronous commit, so the block
    // itself never calls commit or apply.
    editor.apply()
}

/**
 * From API 28 longVersionCode replaces the int versionCode and also carries the major version in
 * its upper bits.
 */
fun PackageInfo.versionCodeCompat(): Long = if (Build.VERSION.SDK_INT >= 28) longVersionCode else versionCode.toLong()

fun abiCompat(): String = Build.SUPPORTED_ABIS.contentToString()

fun killCurrentProcess() {
    Process.killProcess(Process.myPid())
    // exitProcess runs only if killProcess has not already ended the process.
    exitProcess(10)
}

fun Activity.getAppScreenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // API 30及以上版本
        val windowMetrics = windowManager.currentWindowMetrics
        // Example: bounds 1080 wide with a 100-pixel left inset and 0 right inset give 980.
        val insetsIgnoringVisibility = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // 计算可用宽度（总宽度 - 左右系统UI插图）
        windowMetrics.bounds.width() - insetsIgnoringVisibility.left - insetsIgnoringVisibility.right
    } else {
        // API 30以下版本
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

fun Activity.getAppScreenHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // API 30及以上版本
        val windowMetrics = windowManager.currentWindowMetrics
        // Example: height 2400 minus a top inset of 80 and a bottom inset of 48 gives 2272.
        val insetsIgnoringVisibility = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // 计算可用高度（总高度 - 状态栏 - 导航栏）
        windowMetrics.bounds.height() - insetsIgnoringVisibility.top - insetsIgnoringVisibility.bottom
    } else {
        // API 30以下版本
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
}
