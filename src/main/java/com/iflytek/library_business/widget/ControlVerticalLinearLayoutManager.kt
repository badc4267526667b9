/*
 * Vertical, non-reversed LinearLayoutManager; setCanScroll(false) makes canScrollVertically report
 * false, so RecyclerView ignores vertical drags and flings until the flag is set back.
 */
package com.iflytek.library_business.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 纵向列表，可通过 [setCanScroll] 禁止用户上下滑动；代码调用的 scrollToPositionWithOffset 不受影响
 */
class ControlVerticalLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    private var canScroll = true

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun canScrollVertically(): Boolean = canScroll && super.canScrollVertically()
}
