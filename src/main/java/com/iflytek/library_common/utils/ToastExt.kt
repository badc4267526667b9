/*
 * Shows toasts through the application context from either a string or a string resource id, while
 * the debug variants show nothing.
 */
package com.iflytek.library_common.utils

import android.widget.Toast
import com.iflytek.library_base.base.BaseApplication

fun String.toast(duration: Int = Toast.LENGTH_SHORT) =
    showToast(this, duration)

fun Int.toast(duration: Int = Toast.LENGTH_SHORT) =
    showToast(this, duration)


@JvmName("toastText")
fun toast(content: String, duration: Int = Toast.LENGTH_SHORT) =
    showToast(content, duration)

@JvmName("toastRes")
fun toast(resID: Int, duration: Int = Toast.LENGTH_SHORT) =
    showToast(resID, duration)

fun String.debugToast(duration: Int = Toast.LENGTH_LONG) {
    // 不显示任何内容
}

@JvmName("debugToastText")
fun debugToast(content: String, duration: Int = Toast.LENGTH_LONG) = content.debugToast(duration)

/**
 * This returns the Toast after showing it, so the caller gets back the shown instance.
 */
private fun showToast(content: String, duration: Int) = Toast.makeText(BaseApplication.appContext, content, duration).apply { show() }

private fun showToast(resID: Int, duration: Int) =
    Toast.makeText(BaseApplication.appContext, resID, duration).apply { show() }
