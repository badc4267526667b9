/*
 * Forwards a click only when at least validTimes ms have passed since the last forwarded one. With
 * 800 ms, clicks at 1000 and 1500 give one call, and a click at 1900 gives a second, since 900 ≥
 * 800.
 */
package com.iflytek.library_base.utils

import android.view.View

/**
 * 防重复点击：距上次生效的点击不足 validTimes 毫秒的点击被丢弃
 *
 * @param lastTime 上次生效点击的时间（毫秒）
 */
class BaseClickProxy(
    private val click: (View) -> Unit,
    private var lastTime: Long = 0L,
    private val validTimes: Long = 800L
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastTime >= validTimes) {
            lastTime = now
            click(v)
        }
    }
}
