/*
 * Shows every textbook grouped under items, lets the user move a selection flag between them, and
 * submits the choice. initData starts loading with mViewModel.load(). The allBooks result fills
 * mDataList and the outer adapter, and findCurrentPos then records where the flagged textbook
 * sits. Taps move the selected flag in mDataList and update the current positions, while the last
 * positions keep the loaded selection so OK can tell whether anything changed. On submit, the
 * chosen branch_id goes to the view model, and the selectBookResult observer toasts, posts the
 * home refresh event and closes the page on success.
 */
package com.iflytek.component_textbook.normal.home.selectbook

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TextbookAllResApiEntity
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.databinding.TbActivitySelectTextbookBinding
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 选择教材
 *
 */
class SelectTextbookActivity : BaseActivity() {
    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SelectTextbookActivity::class.java))
        }
    }

    /**
     * Position of the textbook that was flagged when the data loaded; only compared with the
     * current pair when OK is pressed.
     */
    private var mLastParentPos = 0
    private var mLastChildPos = 0
    private val mDataList = mutableListOf<TextbookAllResApiEntity.Item>()
    private val mAdapter by lazy {
        SelectTextbookOuterAdapter()
    }
    /**
     * Position of the textbook the user has flagged now; a parent position of -1 means nothing is
     * flagged.
     */
    private var mCurParentPos = 0
    private var mCurChildPos = 0
    private val mBinding by lazy { TbActivitySelectTextbookBinding.inflate(layoutInflater) }
    private val mViewModel by viewModels<TbCommonViewModel>()

    override fun showTopBar() = true

    override fun keepScreenOn() = false

    /**
     * 页面控件初始化
     */
    override fun initView() {
        showLoading()
        setTopBarTitle(getString(R.string.tb_list_of_textbooks))
        mBinding.selectBookRv.adapter = mAdapter
        mBinding.selectBookRv.layoutManager = LinearLayoutManager(this)
        mBinding.selectBookRv.addItemDecoration(SpaceVerticalDecoration(dp2pxInt(12f)))

        mBinding.selectTbOk.onClick {
            // An unchanged selection closes the page without a request; after a load with nothing
            // flagged and no tap, both pairs are (-1, 0), so OK just closes.
            if (mCurParentPos == mLastParentPos && mCurChildPos == mLastChildPos) {
                finishCurrent()
            } else {
                getChildItem()?.let { mViewModel.branchId.value = it.branch_id }
            }
        }
        mBinding.selectTbCancel.onClick {
            finishCurrent()
        }

        mAdapter.setClickListener { parentPos, childPos ->
            val childItem = getChildItem(parentPos, childPos)
            // Tapping the textbook that is already flagged does nothing. Otherwise the old flag is
            // cleared first, which is skipped when the parent position is -1 because getChildItem
            // returns null, and is then set on the new textbook, so the flag moves rather than
            // being duplicated.
            if (childItem != null && childItem.selected == 0) {
                getChildItem()?.selected = 0
                mCurChildPos = childPos
                mCurParentPos = parentPos
                getChildItem()?.selected = 1
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 页面数据挂载
     */
    override fun initData() {
        mViewModel.allBooks.observe(this) {
            it.fail {
                showError()
            }
            it.success { res ->
                mDataList.clear()
                mDataList.addAll(res.items)
                // The adapter gets a new list that holds the same Item objects as mDataList, so
                // flag changes made through getChildItem appear after notifyDataSetChanged.
                mAdapter.setNewInstance(res.items.toMutableList())
                findCurrentPos()
                showContent(mBinding.root)
            }
        }
        mViewModel.selectBookResult.observe(this) {
            it.fail {
                toast(R.string.tb_textbook_selected_fail)
            }
            it.success {
                toast(R.string.tb_textbook_selected_success)
                LiveEventBus.get<NoneParamsMsgEvent>("tb_msg_key_fresh_home_list").post(NoneParamsMsgEvent)
                finishCurrent()
            }
        }
        mViewModel.load()
        // A failed load shows the error view, and its retry button runs the same load again.
        setRetryClick {
            mViewModel.load()
        }
    }

    /**
     * 找到当前选择位置
     */
    private fun findCurrentPos() {
        // The first textbook with selected == 1 wins. If none is flagged, the parent positions stay
        // -1, which points at no textbook.
        mLastParentPos = -1
        mCurParentPos = -1
        mDataList.forEachIndexed { index, item ->
            val childIndex = item.textbooks.indexOfFirst { it.selected == 1 }
            if (childIndex != -1) {
                mLastChildPos = childIndex
                mLastParentPos = index
                mCurChildPos = childIndex
                mCurParentPos = index
                return
            }
        }
    }

    private fun getChildItem(
        parentPos: Int = mCurParentPos,
        childPos: Int = mCurChildPos
    ): TextbookAllResApiEntity.Item.Textbook? {
        // Defaults to the current selection; a -1 or out-of-range index gives null instead of
        // throwing.
        return mDataList.getOrNull(parentPos)?.textbooks?.getOrNull(childPos)
    }
}
