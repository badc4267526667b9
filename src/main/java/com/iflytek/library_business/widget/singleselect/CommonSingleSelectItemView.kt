/*
 * Shows single-select options as a vertical list inside a frame. Construction inflates a layout
 * into this view and connects its RecyclerView to one adapter. Every public method passes its
 * argument to that same adapter and keeps nothing here.
 */
package com.iflytek.library_business.widget.singleselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_business.R
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 描述 通用单选View，动态增加单选的选项
 **/
class CommonSingleSelectItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Values for setSelectMode. They are plain ints, and this view never checks that a value is in
     * the range 1 to 4.
     */
    companion object {
        // 立即
        const val SELECT_MODE_IMMEDIATELY = 1
        // 延迟
        const val SELECT_MODE_DELAY = 2
        // 无反馈
        const val SELECT_MODE_NO_FEEDBACK = 3
        // 无任何效果
        const val SELECT_MODE_NO_ACTION = 4
    }

    private val mAdapter = CommonSingleSelectAdapter()

    private var mRecyclerView: RecyclerView

    init {
        // Inflating with this as root attaches the layout here, so findViewById searches the new
        // children.
        mRecyclerView = View.inflate(context, R.layout.bus_layout_common_single_select_item, this).findViewById(R.id.busCSSRv)
        // 初始化选项列表
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.addItemDecoration(SpaceVerticalDecoration(10))
        // 去除item刷新动画
        mRecyclerView.itemAnimator = null
    }

    /**
     * A call with no argument uses SELECT_MODE_IMMEDIATELY.
     */
    fun setSelectMode(selectMode: Int = SELECT_MODE_IMMEDIATELY) {
        mAdapter.initSelectMode(selectMode)
    }

    fun setSelectItemData(dataList: MutableList<CommonSingleSelectEntity>) {
        mAdapter.setSelectItemData(dataList)
    }

    fun showSelectingView(pos: Int) {
        mAdapter.showSelectingView(pos)
    }

    fun setAnswerListener(action: (select: CommonSingleSelectEntity) -> Unit) {
        mAdapter.setAnswerListener(action)
    }

    fun reset() {
        mAdapter.reset()
    }

}
