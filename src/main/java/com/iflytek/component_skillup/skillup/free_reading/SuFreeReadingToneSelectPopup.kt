/*
 * Bottom popup listing tone types in a RecyclerView. Tapping a row makes it the only selected
 * item. Confirm sends the first selected tone to the callback and dismisses. With nothing
 * selected, confirm leaves the popup open.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.entity.ToneType
import com.iflytek.library_base.exts.onClick
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择语气
 */
class SuFreeReadingToneSelectPopup(context: Context) :
    BottomPopupView(context) {

    private var mAdapter: SuFreeReadingToneSelectAdapter? = null
    /**
     * Holds references to the caller's ToneType objects, so selection flags set here change those
     * same objects.
     */
    private val mToneTypeList = arrayListOf<ToneType>()
    private var mSelectedAction: ((ToneType) -> Unit)? = null


    override fun getImplLayoutId(): Int = R.layout.su_dialog_popup_choose_tone_type

    override fun onCreate() {
        super.onCreate()

        mAdapter = SuFreeReadingToneSelectAdapter()

        findViewById<View>(R.id.closeIv).onClick {
            dismiss()
        }

        findViewById<RecyclerView>(R.id.contentRv).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }

        findViewById<View>(R.id.confirmBtn).onClick {
            // Only the first selected tone is sent.
            mToneTypeList.forEach {
                if (it.isSelected) {
                    mSelectedAction?.invoke(it)
                    dismiss()
                    return@onClick
                }
            }
        }

        // Needed because setToneTypeList may run before onCreate, when mAdapter is still null and
        // its setList call is skipped.
        mAdapter?.setList(mToneTypeList)
        // Example: for three tones, tapping position 1 sets flags false, true, false. All rows are
        // redrawn because both the old and the new selection change.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mToneTypeList.forEachIndexed { index, item ->
                item.isSelected = index == position
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置语气列表
     */
    fun setToneTypeList(list: List<ToneType>) {
        mToneTypeList.clear()
        mToneTypeList.addAll(list)
        mAdapter?.setList(mToneTypeList)
    }

    /**
     * 选中的语气
     */
    fun setSelectedToneType(action: (ToneType) -> Unit) {
        mSelectedAction = action
    }
}
