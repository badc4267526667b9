/*
 * Binds a SwipeMenuCallback to a RecyclerView through an ItemTouchHelper that this class owns. The
 * open-state check and close requests go straight to the callback, which tracks the one open item.
 * Instances come only from install, and unInstall closes the open menu before detaching.
 */
package com.iflytek.library_business.widget.swipemenu

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 给列表装上/卸下侧滑菜单
 */
class SwipeMenuHelper private constructor(private val callback: SwipeMenuCallback) {

    private val itemTouchHelper = ItemTouchHelper(callback)

    /** 是否有列表项的菜单处于展开状态 */
    val isSwipeMenuShowing: Boolean
        get() = callback.openedView != null

    fun closeSwipeMenu() {
        callback.closeOpened()
    }

    companion object {

        fun install(recyclerView: RecyclerView, callback: SwipeMenuCallback): SwipeMenuHelper {
            return SwipeMenuHelper(callback).also {
                // The helper is attached before it is returned, so swiping works as soon as
                // install returns.
                it.itemTouchHelper.attachToRecyclerView(recyclerView)
            }
        }

        /**
         * Closes any open menu and detaches the helper; a null helper is ignored.
         */
        fun unInstall(helper: SwipeMenuHelper?) {
            helper ?: return
            helper.closeSwipeMenu()
            helper.itemTouchHelper.attachToRecyclerView(null)
        }
    }
}
