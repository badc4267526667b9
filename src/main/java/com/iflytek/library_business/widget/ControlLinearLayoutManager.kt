/*
 * Horizontal, non-reversed LinearLayoutManager; while setCanScroll(false) is in effect,
 * canScrollHorizontally reports false, so RecyclerView ignores horizontal drags and flings.
 */
package com.iflytek.library_business.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 横向列表，可通过 [setCanScroll] 禁止用户左右滑动
 */
class ControlLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    private var canScroll = true

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun canScrollHorizontally(): Boolean = canScroll && super.canScrollHorizontally()
}
