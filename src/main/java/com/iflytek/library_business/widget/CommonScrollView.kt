/*
 * A ScrollView that reports every change in scroll offset to one optional listener, so callers can
 * react to the position.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * common scrollview 使用此scrollview 可以监听滚动位置 更灵活的对滚动位置进行处理
 */
class CommonScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
    private var mScrollViewChanged: OnScrollViewScrollChangedListener? = null
    private var mCurrentX = 0F
    private var mCurrentY = 0F
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // super runs first, then the listener. l and t are the new horizontal and vertical
        // offsets, and oldl and oldt are the previous ones. For example, scrolling down 50px from
        // the top gives t=50 and oldt=0.
        mScrollViewChanged?.onScrollChanged(l, t, oldl, oldt)
    }


    fun setOnScrollViewScrollChangedListener(scrollViewChanged: OnScrollViewScrollChangedListener) {
        // Only one listener is held, and a new call replaces the previous one.
        this.mScrollViewChanged = scrollViewChanged
    }

    interface OnScrollViewScrollChangedListener {
        /**
         * Fired when a value changes in the x/y of the scroll view
         */
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
