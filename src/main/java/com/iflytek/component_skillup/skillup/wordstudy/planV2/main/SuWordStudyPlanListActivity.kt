/*
 * Shows a paged list of the user's word-study plans and lets them open, rename, delete or inspect
 * each plan, and edit practice settings. initData asks the view model for page 1, and every page
 * then arrives through the single wordStudyPlanList observer. That observer either replaces or
 * extends mItemList, which mirrors the adapter's data and is indexed by the same click positions.
 * BasePagingModule triggers load-more by bumping mCurrentPage, and a failed or empty page rolls
 * the counter back. Rename and delete patch local state once the server confirms, while a bus
 * event reloads from page 1.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordStudyPlanListBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWrapper
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyPlanListAdapter
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyEditPlanNamePopView
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyPlanActionPopView
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyPracticeConfigDialog
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 单词学习任务列表
 */
class SuWordStudyPlanListActivity : BaseBindingActivity<SuActivityWordStudyPlanListBinding>() {
    /**
     * Created on the first config tap and then reused, so the upload callback passed to showDialog
     * is registered only once.
     */
    private var mConfigDialog: WordStudyPracticeConfigDialog? = null
    /**
     * True while a load-more request is in flight; the list observer reads it to choose between
     * appending and replacing, and to undo the page increment on failure.
     */
    private var mIsLoadingMore = false
    private var mPagingModule: BasePagingModule<WordStudyPlanEntity>? = null
    /**
     * Page last requested, starting at 1; it is incremented before a load-more and decremented
     * when that page fails or comes back empty, so the next attempt asks for the same page again.
     */
    private var mCurrentPage = 1
    /**
     * Copied from allowNewPlan on every page response, and set back to true locally after a
     * successful delete.
     */
    private var mAllowNewPlan = true

    /**
     * Loaded plans in display order; item-click positions index into this list, so it must stay
     * aligned with the adapter's data.
     */
    private val mItemList = mutableListOf<WordStudyPlanEntity>()

    private val mAdapter: SuWordStudyPlanListAdapter by lazy {
        SuWordStudyPlanListAdapter()
    }

    private val mViewModel: SuWordStudyPlanViewModel by viewModels()

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SuWordStudyPlanListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn() = false

    override fun initView() {
        super.initView()
        showLoading()
        setTopBarTitle(R.string.su_wordstudy)
        useRightIconToolbar(R.drawable.su_icon_word_study_plan_config) {
            showConfigDialog()
        }

        //我的学习规划
        multipleClickEvents(mBinding.wsPlanEmptyRoot, mBinding.newPlanTv) {
            // Both the empty-state view and the new-plan button go through this check, so the
            // limit applies whichever one the user taps.
            if (mAllowNewPlan) {
                SuWordStudySelectTypeActivity.startActivity(this)
            } else {
                toast(R.string.su_word_study_plan_limit_tip)
            }
        }

        mBinding.wsPlanRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SuWordStudyPlanListActivity)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10.0f)))
        }

        mPagingModule = BasePagingModule<WordStudyPlanEntity>().apply {
            setAdapter(mAdapter)
            // The page number advances before the request is sent; handleResult and the failure
            // branch in initData undo this when nothing usable comes back.
            setLoadMoreRefreshCallback {
                mIsLoadingMore = true
                mCurrentPage++
                mViewModel.fetchWordStudyTaskList(mCurrentPage)
            }
        }

        // Each handler receives an adapter position and looks it up again in mItemList with
        // getOrNull, so a position that no longer exists does nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.itemRoot -> checkPlanStatusAvailable(position)
                R.id.planEditIv -> WordStudyPlanActionPopView.showActionPopupView(this) { actionType ->
                    when (actionType) {
                        WordStudyPlanActionPopView.ActionType.Edit -> editPlanAction(position)
                        WordStudyPlanActionPopView.ActionType.Delete -> deletePlanAction(position)
                        else -> {}
                    }
                }

                R.id.planDetailTv -> showPlanDetailDialog(position)
            }
        }

    }

    /**
     * 任务设置Dialog
     */
    private fun showConfigDialog() {
        if (mConfigDialog == null) {
            mConfigDialog = WordStudyPracticeConfigDialog.showDialog(supportFragmentManager) {
                mViewModel.uploadWordStudyPracticeConfig().observe(this) {
                    it.fail {
                        // A failure with errorType 2 shows no toast; every other error type shows
                        // the network-check message.
                        if (it.errorType != 2) {
                            toast(R.string.base_str_check_net)
                        }
                    }
                }
            }
        } else {
            mConfigDialog?.show(supportFragmentManager)
        }
    }

    private fun checkPlanStatusAvailable(position: Int) {
        val entity = mItemList.getOrNull(position) ?: return
        // The plan opens only after the server confirms it is available; on failure the user stays
        // on the list.
        mViewModel.fetchWordStudyPlanAvailable(entity.planId).observe(this) {
            it.success {
                jumpToDetail(entity = entity)
            }
            it.fail {
                if (it.errorType != 2) {
                    toast(R.string.base_str_check_net)
                }
            }
        }
    }

    private fun jumpToDetail(entity: WordStudyPlanEntity) {
        SuWordStudyPlanDetailActivity.startActivity(
            this,
            entity.planId,
            entity.planType.type,
            entity.planTitle
        )
    }

    private fun editPlanAction(position: Int) {
        val entity = mItemList.getOrNull(position) ?: return
        // The popup is prefilled with the current title and hands the new name on together with
        // the original position.
        WordStudyEditPlanNamePopView.showEditPopupView(this, entity.planTitle) { planName ->
            queryEditPlanActionResult(position, planName)
        }
    }

    private fun deletePlanAction(position: Int) {
        DialogUtils.showMaterialDialog(this,
            contentRes = R.string.su_word_study_delete_plan_tip,
            positiveText = R.string.su_word_study_delete_plan_action,
            positiveAction = {
                queryDeletePlanActionResult(position)
            })
    }

    private fun queryEditPlanActionResult(position: Int, planName: String) {
        val entity = mItemList.getOrNull(position) ?: return
        mViewModel.editPlanTitle(entity.planId, planName).observe(this) {
            it.success {
                toast(R.string.su_word_study_plan_edit_success)
                // The title is patched in both mItemList and the adapter's data, and only that row
                // is redrawn instead of reloading the page.
                mItemList.getOrNull(position)?.planTitle = planName
                mAdapter.data.getOrNull(position)?.planTitle = planName
                mAdapter.notifyItemChanged(position)
            }

            it.fail {
                toast(R.string.common_str_check_net)
            }
        }
    }

    private fun queryDeletePlanActionResult(position: Int) {
        val entity = mItemList.getOrNull(position) ?: return
        mViewModel.deleteWordStudyPlan(entity.planId).observe(this) {
            it.success {
                toast(R.string.su_word_study_plan_delete_success)
                // mItemList drops entries by equality with the captured entity, while the adapter
                // drops by position; both must refer to the same item for the two lists to stay
                // aligned.
                mItemList.removeIf { it == entity }
                mAdapter.removeAt(position)
                // With one plan fewer, creating a new plan is allowed again without asking the
                // server.
                if (!mAllowNewPlan)
                    mAllowNewPlan = true
                // Deleting the last plan switches the screen to the empty state.
                showContentView(mItemList.isEmpty())
            }

            it.fail {
                toast(R.string.common_str_check_net)
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.wordStudyPlanList.observe(this) { wpw ->
            if (wpw.itemList != null) {
                handleResult(wpw)
            } else {
                // Example: a load-more for page 3 fails, so mCurrentPage drops back to 2 and the
                // paging footer is released so the user can retry page 3.
                if (mIsLoadingMore) {
                    mIsLoadingMore = false
                    mCurrentPage--
                    mPagingModule?.pagingComplete()
                }
                showError()
            }
        }

        LiveEventBus.get(
            "su_msg_key_fresh_word_study_plan_list",
            NoneParamsMsgEvent::class.java
        ).observe(this) {
            // Any refresh message restarts from page 1, and its result replaces the list in
            // handleResult unless a load-more is still marked in flight.
            mCurrentPage = 1
            mViewModel.fetchWordStudyTaskList(mCurrentPage)
        }

        //获取用户的任务设置
        mViewModel.fetchWordStudyPracticeConfig()
        //获取我的单词学习任务计划
        mViewModel.fetchWordStudyTaskList(mCurrentPage)
    }

    override fun showTopBar() = true

    private fun handleResult(data: WordStudyPlanWrapper) {
        // Not null here, because initData only calls this method after checking itemList.
        val itemList = data.itemList!!
        mAllowNewPlan = data.allowNewPlan
        if (mIsLoadingMore) {
            //加载更多
            if (itemList.isEmpty()) {
                // Example: page 4 returns no items, so the counter goes back to 3, the existing
                // list is kept and the paging state is left unchanged.
                mCurrentPage--
                mIsLoadingMore = false
                mPagingModule?.pagingComplete()
                return
            }
            mIsLoadingMore = false
            mItemList.addAll(itemList)
            // The adapter receives the whole accumulated list rather than only the new page.
            mAdapter.setList(mItemList)
        } else {
            if (itemList.isNotEmpty()) {
                val llm = mBinding.wsPlanRv.layoutManager as LinearLayoutManager
                // On a reload, if the user had scrolled past item 15, the list jumps to the top
                // before its contents are replaced.
                if (llm.findLastCompletelyVisibleItemPosition() > 15) {
                    mBinding.wsPlanRv.scrollToPosition(0)
                }
                mItemList.clear()
                mItemList.addAll(itemList)
                mAdapter.setList(mItemList)
                showContentView(false)
            } else {
                showContentView(true)
            }
        }
        // Example: with a total of 25, after 20 loaded items pagingComplete allows another load;
        // once all 25 are loaded, pagingEnd stops further loading.
        if (mItemList.size < data.total) {
            mPagingModule?.pagingComplete()
        } else {
            //没有更多了
            mPagingModule?.pagingEnd(true)
        }
    }

    /**
     * Switches between the list with its new-plan button and the empty-state view, then clears the
     * loading state started in initView.
     */
    private fun showContentView(isEmpty: Boolean = false) {
        mBinding.apply {
            wsPlanRv.isVisible = !isEmpty
            newPlanRoot.isVisible = !isEmpty
            wsPlanEmptyRoot.isVisible = isEmpty
        }
        showContent(mBinding.root)
    }

    /**
     * 点击查看规划详情
     */
    private fun showPlanDetailDialog(position: Int) {
        val entity = mItemList.getOrNull(position) ?: return
        // Bound to the activity's lifecycle, so the dialog is closed together with the activity;
        // it shows the plan title and subtitle, and its only button dismisses it.
        MaterialDialog(this).show {
            customView(
                R.layout.su_dialog_confirm_title_message,
                noVerticalPadding = true
            )
            lifecycleOwner(this@SuWordStudyPlanListActivity)
            cancelOnTouchOutside(true)
            getCustomView().apply {
                findViewById<TextView>(R.id.dialogTitleTv).text = entity.planTitle
                findViewById<TextView>(R.id.dialogMessageTv).text = entity.planSubtitle
                findViewById<View>(R.id.positiveBtn).onClick {
                    dismiss()
                }
            }
        }
    }
}
