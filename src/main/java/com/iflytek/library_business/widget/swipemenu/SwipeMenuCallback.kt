package com.iflytek.library_business.widget.swipemenu

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_business.widget.swipemenu.SwipeUtils.addListener

/**
 * 列表项左滑露出菜单（item 中 id 为 swipeMenuRoot 的视图，摆在内容右侧）。
 * 拖动时整项横向滚动，松手后超过菜单一半宽度则停在展开状态，否则收起；同一时间只展开一项。
 */
open class SwipeMenuCallback : ItemTouchHelper.Callback() {

    /** 当前展开菜单的列表项 */
    internal var openedView: View? = null
        private set

    private var startScrollX = 0

    private var settling: View? = null

    private val animators = mutableMapOf<View, ValueAnimator>()

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val itemView = viewHolder.itemView
        if (SwipeUtils.menuWidth(itemView) <= 0) return 0
        // An open item may also be swiped back to the right.
        val swipe = if (itemView.scrollX > 0) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else ItemTouchHelper.LEFT
        return makeMovementFlags(0, swipe)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /** Never counted as swiped away: the item only reveals its menu. */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = Float.MAX_VALUE

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = Float.MAX_VALUE

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
            val itemView = viewHolder.itemView
            // Starting to drag another item closes the one that is open.
            openedView?.takeIf { it != itemView }?.let { close(it) }
            settling = null
            animators.remove(itemView)?.cancel()
            startScrollX = itemView.scrollX
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        val itemView = viewHolder.itemView
        val menuWidth = SwipeUtils.menuWidth(itemView)
        if (isCurrentlyActive) {
            itemView.scrollTo((startScrollX - dX.toInt()).coerceIn(0, menuWidth), 0)
        } else if (settling != itemView) {
            // The finger is up: the helper animates dX back to 0, which is ignored here; the item
            // settles open or closed on its own.
            settling = itemView
            if (itemView.scrollX > menuWidth / 2) open(itemView, menuWidth) else close(itemView)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The scroll position is the menu state, so it is kept rather than reset.
        settling = null
    }

    private fun open(itemView: View, menuWidth: Int) {
        openedView = itemView
        smoothScrollTo(itemView, menuWidth)
    }

    internal fun close(itemView: View) {
        if (openedView == itemView) openedView = null
        smoothScrollTo(itemView, 0)
    }

    /**
     * Closes the open menu, if any.
     */
    internal fun closeOpened() {
        openedView?.let { close(it) }
    }

    private fun smoothScrollTo(itemView: View, x: Int) {
        animators.remove(itemView)?.cancel()
        if (itemView.scrollX == x) return
        ValueAnimator.ofInt(itemView.scrollX, x).apply {
            duration = ANIM_DURATION
            addUpdateListener { itemView.scrollTo(it.animatedValue as Int, 0) }
            val animator = this
            addListener(onEnd = {
                if (animators[itemView] === animator) {
                    animators.remove(itemView)
                    itemView.scrollTo(x, 0)
                }
            })
            animators[itemView] = animator
            start()
        }
    }

    companion object {
        private const val ANIM_DURATION = 200L
    }
}
