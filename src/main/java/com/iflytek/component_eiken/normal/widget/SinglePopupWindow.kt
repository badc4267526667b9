/*
 * Shows a bottom popup with a non-cyclic wheel of level titles, starting on the entry whose
 * level_id matches the id given at construction. Scrolling keeps mCurrentSelectedWheelIndex up to
 * date through the wheel's item-selected listener. Tapping OK passes that index to the callback
 * and then dismisses, while Cancel only dismisses. The index is a position in listData, not a
 * level_id. setCallback must be called before OK is tapped, because reading the lateinit callback
 * while unset throws.
 */
package com.iflytek.component_eiken.normal.widget

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.common.KawaiLevelData
import com.lxj.xpopup.core.BottomPopupView

class SinglePopupWindow(
    context: Context,
    private val mCurrentLevelId: Int,
    private val listData: ArrayList<KawaiLevelData>
) :
    BottomPopupView(context) {
    private lateinit var callback: OnItemCallback

    /**
     * 当前滚动选中的item的index
     */
    private var mCurrentSelectedWheelIndex = 0
    override fun onCreate() {
        super.onCreate()
        val mWheelView = findViewById<WheelView>(R.id.wheel_view_pop)
        val cancelTv = findViewById<TextView>(R.id.tv_cancel)
        val okTv = findViewById<TextView>(R.id.tv_ok)
        cancelTv.setOnClickListener {
            dismiss()
        }
        okTv.setOnClickListener {
            // The value sent is the wheel position, so the receiver maps it back through its own
            // copy of the list.
            callback.onItemChoose(mCurrentSelectedWheelIndex)
            dismiss()
        }
        setPopupWindowData(mWheelView, listData)
        // Runs after the adapter is set, so the wheel already holds its items when currentItem is
        // moved.
        setCurrentIndex(mWheelView)
    }

    /**
     * If no level_id matches, the index stays 0 and the wheel is not moved. If several match, the
     * loop keeps going and the last match wins.
     */
    private fun setCurrentIndex(mWheelView: WheelView) {
        val size = listData.size
        for (i in 0 until size) {
            if (listData[i].level_id == mCurrentLevelId) {
                mCurrentSelectedWheelIndex = i
                mWheelView.currentItem = i
            }
        }
    }

    private fun setPopupWindowData(mWheelView: WheelView, listData: ArrayList<KawaiLevelData>) {
        val list = ArrayList<String>()
        // Titles are added in listData order, so wheel index i always names listData[i].
        for (data in listData) {
            list.add(data.level_title)
        }
        mWheelView.setTextSize(20f)
        mWheelView.setLineSpacingMultiplier(2f)
        mWheelView.setDividerType(WheelView.DividerType.FILL)
        mWheelView.setCyclic(false)
        mWheelView.setAdapter(ArrayWheelAdapter(list))
        mWheelView.setOnItemSelectedListener(OnItemSelectedListener { index -> mCurrentSelectedWheelIndex = index })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.eiken_single_popup_window
    }

    fun setCallback(callback: OnItemCallback) {
        this.callback = callback
    }

    interface OnItemCallback {
        fun onItemChoose(pos: Int)
    }
}
