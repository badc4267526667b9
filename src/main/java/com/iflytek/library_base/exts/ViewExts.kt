package com.iflytek.library_base.exts

import android.view.View
import com.iflytek.library_base.utils.BaseClickProxy

/**
 * @Desc View/TextView/ViewGroup 扩展
 */


/**
 * 设置View的点击事件
 * @param validTimes 多次点击的时间间隔，如果小于该间隔，第二次点击事件不做处理
 */
fun View.onClick(validTimes: Long = 800L, click: (View) -> Unit) {
    // setOnClickListener replaces any earlier listener; the proxy applies the validTimes interval.
    setOnClickListener(BaseClickProxy(click, validTimes = validTimes))
}
