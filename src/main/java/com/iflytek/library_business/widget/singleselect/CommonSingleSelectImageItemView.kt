/*
 * Wraps a RecyclerView of image options in a FrameLayout and lays them out two per row with
 * spacing of 10 on both axes. Every call is forwarded to a single CommonSingleSelectImageAdapter.
 * setSelectMode must run before taps work, because the adapter installs its click listener there.
 * Results reach the host through setAnswerListener and the adapter's bus event.
 */
package com.iflytek.library_business.widget.singleselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_business.R
import com.iflytek.library_common.widget.GridSpacingItemDecoration

/**
 * 通用单选组件  作用：垂直竖屏 单选图片
 */
class CommonSingleSelectImageItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflates the layout into this view and keeps its RecyclerView.
    private var mRecyclerView: RecyclerView =
        View.inflate(context, R.layout.bus_layout_common_single_select_item, this)
            .findViewById(R.id.busCSSRv)

    private val mAdapter = CommonSingleSelectImageAdapter()

    init {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(10, 10, false))
        // With no item animator, the redraw after each state change runs without change
        // animations.
        mRecyclerView.itemAnimator = null
    }

    // With no argument, the adapter grades immediately.
    fun setSelectMode(selectMode: Int = CommonSelectMode.SELECT_MODE_IMMEDIATELY) {
        mAdapter.initSelectMode(selectMode)
    }

    fun setSelectItemData(dataList: MutableList<CommonSingleSelectEntity>) {
        mAdapter.setSelectItemData(dataList)
    }

    fun setQuestionIndex(index: Int) {
        mAdapter.setQuestionIndex(index)
    }

    fun setResourceType(index: Int) {
        mAdapter.setResourceType(index)
    }

    fun showSelectingView(pos: Int) {
        mAdapter.showSelectingView(pos)
    }

    fun setCanClickable(clickable: Boolean) {
        mAdapter.setCanClickable(clickable)
    }

    // Marks a selected wrong option and, except in no-feedback mode, the right ones; see the
    // adapter's checkAnswers.
    fun checkAnswer() {
        mAdapter.checkAnswers()
    }

    fun setAnswerListener(action: ((Int) -> Unit)) {
        mAdapter.setAnswerListener(action)
    }

    // Does not re-enable taps; see the adapter's reset.
    fun reset() {
        mAdapter.reset()
    }

}
