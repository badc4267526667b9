/*
 * Forwards a click only when at least interval milliseconds of elapsed realtime have passed since
 * the last forwarded one; the very first click always passes.
 */
package com.iflytek.library_business.utils

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：距上次生效的点击不足 interval 毫秒的点击被丢弃
 */
class ClickProxy(
    onClick: (View) -> Unit,
    private val interval: Long = 1000L
) : View.OnClickListener {

    private val click = onClick

    /** For the trailing-lambda form `ClickProxy { ... }`. */
    constructor(onClick: (View) -> Unit) : this(onClick, 1000L)

    private var lastTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // With interval 1000, clicks at 5000, 5600 and 6000 ms forward the first and third.
        if (lastTime == 0L || now - lastTime >= interval) {
            lastTime = now
            click(v)
        }
    }
}
