/*
 * Lists the user's free-reading records and lets them create, open, rename or delete them. The
 * list arrives through SuFreeReadingViewModel.resourceList, is reloaded on every onResume, and
 * each success redraws the empty/content groups, the adapter and the select-all box. The
 * selectMode flag, toggled by the top-bar right title, switches between swipe-to-delete with
 * per-row actions and a multi-select mode with a bottom banner, and pausing the screen always
 * turns it off. Rename and delete requests return LiveData that this screen observes to show
 * errors or update state.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityFreeReadingListBinding
import com.iflytek.component_skillup.entity.FreeReadingItem
import com.iflytek.component_skillup.utils.SuResourceDownloadTask
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_business.widget.swipemenu.SwipeMenuCallback
import com.iflytek.library_business.widget.swipemenu.SwipeMenuHelper
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlin.properties.Delegates

class SuFreeReadingListActivity : BaseBindingActivity<SuActivityFreeReadingListBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SuFreeReadingListActivity::class.java))
        }
    }

    private val viewModel by viewModels<SuFreeReadingViewModel>()
    private val mAdapter by lazy { SuFreeReadingItemAdapter() }

    //是否进入选择模式
    private var selectMode: Boolean by Delegates.observable(false) { _, _, newValue ->
        selectModeChanged(newValue)
    }
    /**
     * Holds the swipe menu only while select mode is off; it is null during select mode and
     * rebuilt when select mode ends.
     */
    private var mSwipeMenuHelper: SwipeMenuHelper? = null
    /**
     * Kept so the rename success callback can dismiss the popup it opened.
     */
    private var titleEditDialog: BasePopupView? = null

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initView() {
        // The loading state lasts until handleData calls showContent or a failed load calls
        // showError.
        showLoading()
        setTopBarTitle(R.string.su_free_reading)
        setRightTitle(R.string.su_word_study_delete_plan_action)
        setRightTitleClickEvent {
            //编辑
            selectMode = !selectMode
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding.itemListRv.adapter = mAdapter
        // Removing the animator makes each setList redraw the rows without item change animations.
        mBinding.itemListRv.itemAnimator = null
        mBinding.itemListRv.layoutManager = LinearLayoutManager(this)
        //增加自由朗读新建入口
        multipleClickEvents(mBinding.newPracticeIv, mBinding.startPracticeBtn) {
            SuFreeReadingEditActivity.startActivity(this)
        }
        //全选/反选
        multipleClickEvents(mBinding.bottomCheckBox, mBinding.bottomCheckTv) {
            // Selects all when any item is unselected, otherwise clears all: statuses [1,0,1]
            // become all 1, while [1,1] become all 0.
            val listData = mAdapter.data
            val mark = listData.any { it.selectedStatus == 0 }
            viewModel.changeAllSelectedStatus(if (mark) 1 else 0)
        }
        mBinding.bottomDelete.onClick {
            //进行删除
            val selectedList=mAdapter.data.filter { it.selectedStatus==1 }
            // An empty selection only shows a toast; the confirm dialog opens only when at least
            // one item is selected, and the ids are captured at click time.
            if(selectedList.isEmpty()){
                toast(R.string.bus_empty_selection)
            }else{
                DialogUtils.showMaterialDialog(this, R.string.bus_msg_delete_tip, positiveAction = {
                    deleteFreeReadingResource(selectedList.map { it.resourceInfo.resourceId })
                })
            }
        }
        //列表item点击/删除/重命名事件
        mAdapter.setOnItemClickListener { _, _, position ->
            itemClickAction(position)
        }
        // Passing the child view id lets itemClickAction tell the rename icon from the delete
        // button.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            itemClickAction(position, view.id)
        }
        // Installed here because the observable delegate does not run selectModeChanged for its
        // initial false value.
        mSwipeMenuHelper=SwipeMenuHelper.install(mBinding.itemListRv, SwipeMenuCallback())
    }

    /**
     * 处理列表点击事件
     * 如果是选择模式 数据变更选中状态
     * 否则 重命名/删除 或跳转到对应的资源内容页面
     */
    private fun itemClickAction(position: Int, viewId: Int = 0) {
        val item=mAdapter.getItem(position)
        // In select mode every tap, on the row or on a child view, only toggles that item between
        // 0 and 1.
        if (selectMode) {
            viewModel.changeFreeReadingSelectedStatus(
                item.resourceInfo.resourceId,
                if (item.selectedStatus == 0) 1 else 0
            )
        } else if (viewId == R.id.titleEditIv) {
            showTitleEditDialog(
                item.resourceInfo.resourceId,
                item.resourceInfo.resourceTitle
            )
        }else if(viewId==R.id.deleteBtn){
            // Closes the open swipe menu before the delete request so the row is not left swiped
            // open.
            mSwipeMenuHelper?.closeSwipeMenu()
            deleteFreeReadingResource(listOf(item.resourceInfo.resourceId))
        } else {
            // A plain row tap, or a tap on any other child view, downloads the resource and then
            // opens practice.
            downloadResource(item)
        }
    }

    override fun initData() {
        viewModel.resourceList.observe(this) {
            it.success {
                handleData(it)
            }
            it.fail {
                showError()
            }
        }
    }

    private fun handleData(data: List<FreeReadingItem>) {
        // Exactly one of the content and empty groups is visible, depending on whether the list
        // has items.
        mBinding.contentGroup.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.emptyGroup.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        mAdapter.setList(data)
        showRightTitle(data.isNotEmpty())
        // all() is true for an empty list, so an empty list shows the checked image.
        val allSelected = data.all { it.selectedStatus == 1 }
        mBinding.bottomCheckBox.isSelected = allSelected
        mBinding.bottomCheckBox.setImageResource(if (mBinding.bottomCheckBox.isSelected) R.drawable.bus_bg_msg_checked else R.drawable.bus_bg_msg_unchecked)
        showContent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so records added or changed on other screens appear when the
        // user returns.
        viewModel.getFreeReadingResourceList()
    }

    override fun onPause() {
        super.onPause()
        // Assigning false always runs selectModeChanged, even when select mode is already off, so
        // the swipe menu is reinstalled and -1 is sent to the view model.
        selectMode = false
    }

    /**
     * 获取解析资源 拉起练习
     */
    private fun downloadResource(currentData: FreeReadingItem) {
        //获取资源
        SuResourceDownloadTask(this).start(listOf(currentData.resourceInfo)) {
            // Practice opens only from the download task's completion callback, after the resource
            // has been fetched.
            SuFreeReadingPracticeActivity.startActivity(
                this, CommonJumpParams(
                    currentData.resourceInfo.resourceId,
                    currentData.resourceInfo.resourceCode,
                    title = currentData.resourceInfo.resourceTitle
                )
            )
        }
    }

    /**
     * 选择模式发送切换
     */
    private fun selectModeChanged(enable: Boolean) {
        if(enable){
            // Removing the swipe helper stops rows from being swiped while items are being
            // selected.
            SwipeMenuHelper.unInstall(mSwipeMenuHelper)
            mSwipeMenuHelper=null
        }else{
            // The old helper is removed before a new one is installed, so repeated false
            // assignments do not stack helpers.
            SwipeMenuHelper.unInstall(mSwipeMenuHelper)
            mSwipeMenuHelper=SwipeMenuHelper.install(mBinding.itemListRv, SwipeMenuCallback())
        }
        // Entering select mode clears every selection to 0, and leaving it sends -1 to the view
        // model.
        viewModel.changeAllSelectedStatus(if (enable) 0 else -1)
        mBinding.bottomBanner.visibility = if (enable) View.VISIBLE else View.GONE
        setRightTitle(if (enable) R.string.common_cancel else R.string.su_word_study_delete_plan_action)
    }

    /**
     * 显示重命名弹窗
     * @param resourceId Int
     * @param title String
     */
    private fun showTitleEditDialog(resourceId: Int, title: String) {
        val dialog = SuFreeReadingTitleEditPopup(this).apply {
            setDefaultName(title)
            setConfirmAction {
                editFreeReadingResource(resourceId,it)
            }
        }
        // isDestroyOnDismiss(false) keeps the popup object after dismissal, and the stored
        // reference lets editFreeReadingResource close it.
        titleEditDialog=XPopup.Builder(this).isDestroyOnDismiss(false).navigationBarColor(getColorCompat(R.color.bus_navigation_with_mask))
            .asCustom(dialog).show()
    }

    /**
     * 编辑当前记录
     * @param resourceId Int
     * @param title String
     */
    private fun editFreeReadingResource(resourceId: Int, title: String) {
        // The id is sent as a string, and a new LiveData is observed on each rename.
        viewModel.editFreeReadingResourceTitle(resourceId.toString(),title).observe(this){
            it.success {
                //修改成功
                titleEditDialog?.dismiss()
                //主动刷新列表
                viewModel.changeFreeReadingTitle(resourceId,title)
            }
            it.fail {
                toast(R.string.bus_str_net_error)
            }
        }
    }

    /**
     * 删除自由朗读记录
     */
    private fun deleteFreeReadingResource(resourceIdList: List<Int>){
        viewModel.deleteFreeReadingResource(resourceIdList).observe(this){
            it.success {
                // Success leaves select mode, which also rebuilds the swipe menu; this applies to
                // swipe deletes as well.
                this.selectMode=false
            }
            it.fail {
                toast(R.string.bus_str_net_error)
            }
        }
    }

}
