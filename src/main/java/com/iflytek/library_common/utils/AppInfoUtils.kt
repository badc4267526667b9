/*
 * Reads the app's version code and name from PackageManager and combines them with device traits
 * into client identification strings. getClientName and getAppName both build on getVersionName,
 * and getClientName adds the isPad screen-size check and the device brand. Most methods default
 * their context to the application context, so they can be called without passing one.
 * jumpToGooglePlayStore opens the Play Store page for this package and shows a toast when
 * launching fails.
 */
package com.iflytek.library_common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.utils.deviceBrand

/**
 * 获取App信息的工具类
 *
 *
 * 获取 App 版本信息
 *
 *
 * 获取 App 版本号 : [.getVersionName]
 *
 *
 * 获取 App 版本码 : [.getVersionCodeInt]
 */

object AppInfoUtils {
    fun getVersionCodeInt(context: Context = BaseApplication.appContext): Int {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On P and later, longVersionCode is read and cut to Int, which keeps only its lower
            // 32 bits; earlier releases use the int versionCode.
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else packageInfo.versionCode).toInt()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Returned only when the package lookup throws NameNotFoundException.
        return -1
    }

    fun getVersionName(context: Context = BaseApplication.appContext): String {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.versionName!!.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return ""
    }

    fun getDisplayVersionInfo(): String {
        return getVersionName()
    }

    fun getClientName(context: Context = BaseApplication.appContext): String {
        // For example, version 1.2.0 on a tablet gives "elst-android-1.2.0-Pad-" followed by the
        // brand.
        return "elst-" + "android" + "-" + getVersionName() + (if (isPad(context)) "-Pad" else "-Mobile") + "-" + deviceBrand()
    }

    /**
     * 判断设备是否是Pad
     *
     * @param context 上下文
     * @return `true`: 是平板<br></br>`false`: 不是平板
     */
    fun isPad(context: Context): Boolean {
        // Infix and binds tighter than >=, so the masked size class is what gets compared: LARGE
        // or XLARGE counts as a pad, NORMAL does not.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getAppName(context: Context = BaseApplication.appContext): String {
        return "elst-" + "android" + "-" + getVersionName(context)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context = BaseApplication.appContext): String {
        return Settings.System.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun getSDKVer(): String {
        return "Android ver-" + Build.VERSION.SDK_INT
    }

    fun jumpToGooglePlayStore(context: Context) {
        try {
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goMarket = Intent(Intent.ACTION_VIEW, uri)
            goMarket.setPackage("com.android.vending")
            // Needed because the context may be a non-activity context, such as the application
            // context.
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(goMarket)
        } catch (e: Exception) {
            toast("Jump to google play store failed, please upgrade app manually")
        }
    }
}
