/*
 * Shows a list of units anchored to another view and reports the tapped unit's id and name.
 * Callers pass entries through setNewInstance and a callback through setItemClickAction. onCreate
 * wires the list to the adapter, and a tap closes the popup before the callback runs.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuPopupWordStudySelectLevelBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectItemEntity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.lxj.xpopup.core.AttachPopupView

// 单词学习模块 -- 单元选择 弹窗
class WordStudySelectUnitPopView(context: Context) : AttachPopupView(context) {
    private val mDataList: MutableList<WordStudySelectItemEntity> = mutableListOf()
    private var mItemClickAction: ((unitId: Int, unitName: String) -> Unit)? = null
    private val mBinding: SuPopupWordStudySelectLevelBinding by lazy {
        SuPopupWordStudySelectLevelBinding.bind(popupImplView)
    }
    private val mAdapter: WordStudySelectUnitAdapter by lazy { WordStudySelectUnitAdapter() }

    override fun onCreate() {
        super.onCreate()
        mBinding.apply {
            selectUnitRv.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(SpaceVerticalDecoration(diskSpace = dp2pxInt(8F)))
            }
        }
        mAdapter.apply {
            // Looks the tapped entry up by position in the adapter's data, which is mDataList.
            setOnItemClickListener { _, _, positon ->
                data[positon].run {
                    dismissWith {
                        mItemClickAction?.invoke(itemId, itemContent)
                    }
                }
            }
        }
    }

    /**
     * Copies the entries into mDataList and gives the adapter that list, so later edits to the
     * caller's list do not reach the popup.
     */
    fun setNewInstance(dataList: List<WordStudySelectItemEntity>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        mAdapter.setNewInstance(mDataList)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.su_popup_word_study_select_level
    }

    /**
     * Caps the popup at 300dp; a longer list scrolls inside the RecyclerView.
     */
    override fun getMaxHeight(): Int {
        return dp2pxInt(300F)
    }

    fun setItemClickAction(action: (unitId: Int, unitName: String) -> Unit) {
        mItemClickAction = action
    }

}
