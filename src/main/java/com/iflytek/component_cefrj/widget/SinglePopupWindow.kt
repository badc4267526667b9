/*
 * Shows a bottom sheet with a non-cyclic wheel listing each level_name from listData, preselecting
 * the entry whose level_id equals mCurrentLevelId. The wheel's selection listener keeps
 * mCurrentSelectedWheelIndex up to date as the user scrolls. OK passes that index, a position in
 * listData rather than a level id, to the registered OnItemCallback and then dismisses, while
 * Cancel only dismisses.
 */
package com.iflytek.component_cefrj.widget

import android.content.Context
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.normal.CjLevelListData
import com.lxj.xpopup.core.BottomPopupView

class SinglePopupWindow(context: Context, private val mCurrentLevelId: Int, private val listData: ArrayList<CjLevelListData>) :
        BottomPopupView(context) {

    private var mCurrentSelectedWheelIndex = 0
    /**
     * Must be set through setCallback before the user taps OK, since reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: OnItemCallback
    override fun getImplLayoutId(): Int {
        return R.layout.cj_single_popup_window
    }

    override fun onCreate() {
        super.onCreate()
        val mWheelView = findViewById<WheelView>(R.id.wheel_view_pop)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvOk = findViewById<TextView>(R.id.tv_ok)

        tvCancel.setOnClickListener { 
            dismiss()
        }

        tvOk.setOnClickListener { 
            callback.onItemChoose(mCurrentSelectedWheelIndex)
            dismiss()
        }

        // The adapter is filled before the current item is chosen, so the preselected index refers
        // to a list the wheel already shows.
        setPopupWindowData(mWheelView, listData)
        setCurrentIndex(mWheelView)

    }

    /**
     * Checks every entry without stopping early, so with duplicate level_id values the last match
     * wins, and with no match the selection stays at 0.
     */
    private fun setCurrentIndex(mWheelView: WheelView) {
        val size = listData.size
        var i = 0
        while (i < size) {
            if (listData[i].level_id == mCurrentLevelId) {
                mCurrentSelectedWheelIndex = i
                mWheelView.currentItem = i 
            }
            i++
        }
    }

    private fun setPopupWindowData(mWheelView: WheelView, listData: ArrayList<CjLevelListData>) {
        val itemDataList: MutableList<String?> = ArrayList()
        for (entity in listData) {
            itemDataList.add(entity.level_name)
        }
        mWheelView.setTextSize(20f) 
        mWheelView.setLineSpacingMultiplier(2f) 
        mWheelView.setDividerType(WheelView.DividerType.FILL) 
        mWheelView.setCyclic(false) 
        mWheelView.adapter = ArrayWheelAdapter(itemDataList)
        mWheelView.setOnItemSelectedListener { currentSelectedIndex -> 
            mCurrentSelectedWheelIndex = currentSelectedIndex
        }
    }

    fun setCallback(callback: OnItemCallback) {
        this.callback = callback
    }

    interface OnItemCallback {

        fun onItemChoose(pos: Int)
    }
}
