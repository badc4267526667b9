/*
 * Shows a bottom popup listing English levels. The caller fills it with setItemList and registers
 * a callback with setSelectedItem. Tapping a row marks only that level selected, passes it to the
 * callback and closes the popup.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKEnglishLevel
import com.iflytek.library_base.exts.onClick
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择英语等级的弹窗
 */
class PKEnglishLevelSelectPopup(context: Context) : BottomPopupView(context) {

    /**
     * Kept by the popup and handed to the adapter in onCreate, so levels set before the popup is
     * created are still shown.
     */
    private val mItemList = mutableListOf<PKEnglishLevel>()

    private var mAdapter: SuPKEnglishLevelSelectAdapter? = null

    private var mSelectedAction: ((PKEnglishLevel) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.su_dialog_popup_choose_english_level
    }

    override fun onCreate() {
        super.onCreate()
        mAdapter = SuPKEnglishLevelSelectAdapter()
        findViewById<View>(R.id.closeIv).onClick {
            dismiss()
        }
        findViewById<RecyclerView>(R.id.contentRv).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }
        mAdapter?.setList(mItemList)
        // Only the tapped index ends up selected: tapping index 1 of three levels leaves the flags
        // false, true, false.
        mAdapter?.setOnItemClickListener { _, _, i ->
            mItemList.forEachIndexed { index, pkEnglishLevel ->
                pkEnglishLevel.isSelected = index == i
            }
            mSelectedAction?.invoke(mItemList[i])
            dismiss()
        }
    }

    fun setItemList(list: List<PKEnglishLevel>) {
        mItemList.clear()
        mItemList.addAll(list)
        // The adapter stays null until onCreate, so calls made earlier only fill the list.
        mAdapter?.setList(mItemList)
    }

    fun setSelectedItem(action: (PKEnglishLevel) -> Unit) {
        mSelectedAction = action
    }
}
