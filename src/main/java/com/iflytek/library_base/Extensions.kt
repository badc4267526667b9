/*
 * Helpers for dp and sp to pixel conversion, immersive full-screen mode, device-type checks, a
 * network check and text measuring. All helpers except isPadJudge and getTextWidth read
 * BaseApplication.appContext, so they need the application to be set up before they are called.
 */
package com.iflytek.library_base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.text.TextPaint
import android.util.TypedValue
import android.view.View

import com.iflytek.library_base.base.BaseApplication

private const val SMART_SPEAKER_MODEL = "aiv8167sm3_bsp"

/**
 * Scales by the app's display metrics, so 10f at density 2.0 gives 20f.
 */
fun Float.dp2px(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        BaseApplication.appContext.resources.displayMetrics
    )
}

fun Float.sp2px(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        BaseApplication.appContext.resources.displayMetrics
    )
}

/**
 * The result is cut toward zero, so 10.6f px becomes 10.
 */
fun Float.sp2pxInt(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        BaseApplication.appContext.resources.displayMetrics
    ).toInt()
}

/**
 * Turns pixels back to dp by dividing by density and dropping the fraction: 3 at density 2.0 gives
 * 1.
 */
fun Int.getDp(): Int {
    val scale = BaseApplication.appContext.resources.displayMetrics.density
    return ((this.toFloat()) / scale).toInt()
}

fun Float.dp2pxInt(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        BaseApplication.appContext.resources.displayMetrics
    ).toInt()
}

fun Activity.hideSystemUI() {
    window.decorView.apply {
        // The LAYOUT flags lay content out behind the bars, so it does not shift when the sticky
        // bars briefly reappear after a swipe.
        systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}

/**
 * Always false.
 */
val isSmartSpeaker: Boolean
    get() = false

fun isPadJudge(context: Context) =
    context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * Always false, whatever context is passed.
 */
fun isPad(context: Context = BaseApplication.appContext): Boolean = false

fun isOnline(): Boolean {
    val cm = BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = cm.activeNetworkInfo
    // False when there is no active network.
    return networkInfo != null && networkInfo.isConnected
}

/**
 * 获取文本宽度
 */
fun getTextWidth(text: String, textSize: Float): Float {
    // A fresh default paint, so textSize is in pixels and the default typeface is used.
    val paint = TextPaint()
    paint.textSize = textSize
    return paint.measureText(text)
}
