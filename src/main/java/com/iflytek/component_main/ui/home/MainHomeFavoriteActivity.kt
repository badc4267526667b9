/*
 * Shows the user's favorite modules in a list and lets them reorder them by dragging, remove them
 * while editing, and upload the new order. Data is fetched by MainHomeViewModel on each onResume
 * and reaches the adapter through the favoriteModuleData observer. The observable editMode
 * property sends every change through editModeChanged, which updates the toolbar titles, header,
 * drag support and item flags. editCancel must be set before editMode is cleared, so
 * updateDataEditMode can tell a cancel from a finished edit.
 */
package com.iflytek.component_main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityHomeFavoriteBinding
import com.iflytek.component_main.databinding.MainItemHomeFavoriteHeaderBinding
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.properties.Delegates

class MainHomeFavoriteActivity : BaseBindingActivity<MainActivityHomeFavoriteBinding>() {

    /**
     * Set only by the left cancel title; updateDataEditMode reads it and resets it to false, so it
     * affects only one mode change.
     */
    private var editCancel = false
    /**
     * Delegates.observable runs the handler on every assignment, even when the value is unchanged,
     * so assigning false while not editing still rebuilds the list.
     */
    private var editMode by Delegates.observable(false) { _, _, newValue ->
        editModeChanged(newValue)
    }

    private val mAdapter by lazy { HomeFavoriteListAdapter() }
    private val mLoadingDialog by lazy { CommonLoadingDialog() }
    private val mViewModel by viewModels<MainHomeViewModel>()

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, MainHomeFavoriteActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        showLoading()
        setTopBarTitle(R.string.main_favorite_content)
        setRightTitle(R.string.bus_str_edit)
        setLeftTitleClickEvent {
            // Order matters: the flag must be set before editMode changes, because the change
            // handler reads it immediately.
            editCancel = true
            editMode = false
        }
        setRightTitleClickEvent {
            // While editing, this title submits the current order; otherwise it starts editing.
            if (editMode) {
                uploadFavoriteModuleEditResult()
            } else {
                editMode = true
            }
        }
        useRightIconToolbar(R.drawable.bus_icon_instruction) {
            showInstructionsDialog()
        }

        with(mBinding.favoriteRv) {
            adapter = mAdapter
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f), true))
            layoutManager = LinearLayoutManager(this@MainHomeFavoriteActivity)
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            val data = mAdapter.getItem(position)
            // Items open their module only outside edit mode, and fast repeat clicks are dropped.
            if (!editMode) {
                mViewModel.routeToSpecificModule(data.moduleCode)
            }
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.clearIconIv -> {
                    // This changes only the adapter list; the removed item is then left out of the
                    // ids that uploadFavoriteModuleEditResult sends.
                    mAdapter.removeAt(position)
                }
            }
        }
        setRetryClick { mViewModel.fetchUserFavoriteModule() }
    }

    override fun initData() {
        super.initData()
        mViewModel.favoriteModuleData.observe(this) {
            mBinding.favoriteRv.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.emptyLayout.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            // The edit title is hidden when there is nothing to edit.
            showRightTitle(it.isNotEmpty())
            mAdapter.setList(it)
            showContent()
        }
    }

    private fun uploadFavoriteModuleEditResult() {
        mLoadingDialog.showDialog(supportFragmentManager)
        // The ids follow the current adapter order, for example modules 3, 7 and 12 in that order
        // give "3,7,12".
        val orderIds = mAdapter.data.joinToString(",") { it.moduleId.toString() }
        mViewModel.changeUserFavoriteModuleOrder(orderIds).observe(this) {
            mLoadingDialog.hideDialog()
            it.success {
                // Because editCancel is false here, ending edit mode pushes the edited list into
                // the view model.
                editMode = false
                LiveEventBus.get<NoneParamsMsgEvent>("msg_key_fresh_favorite_module").post(NoneParamsMsgEvent)
            }
            it.fail {
                // On failure, edit mode stays on, so the user can retry.
                toast(R.string.common_str_check_net)
            }
        }
    }

    private fun showInstructionsDialog() {
        val toStringCompat = getToStringCompat(R.string.main_favorite_tip)
        CommonIntroductionDialog.showIntroductionDialog(supportFragmentManager, toStringCompat)
    }

    private fun editModeChanged(edit: Boolean) {
        if (edit) {
            setRightTitle(R.string.bus_delete_down)
            showLeftTitle(true, R.string.bus_str_cancel)
            mAdapter.addHeaderView(getHeaderView())
        } else {
            setRightTitle(R.string.bus_str_edit)
            showLeftTitle(false)
            mAdapter.removeAllHeaderView()
        }
        // Items can be dragged only while editing.
        mAdapter.draggableModule.isDragEnabled = edit
        updateDataEditMode(edit)
    }

    private fun getHeaderView(): View {
        return MainItemHomeFavoriteHeaderBinding.inflate(layoutInflater, mBinding.favoriteRv, false).root
    }

    private fun updateDataEditMode(edit: Boolean) {
        if (edit) {
            // Copies of the items are flagged for the edit layout, and the view model's list is
            // left untouched.
            val data = mAdapter.data.map { it.copy(editMode = true) }
            mAdapter.setList(data)
        } else if (editCancel) {
            // Cancel throws away local removals and reordering by restoring the view model's last
            // list, or an empty list if it has none.
            mAdapter.setList(mViewModel.favoriteModuleData.value ?: emptyList())
        } else {
            val data = mAdapter.data.map { it.copy(editMode = false) }
            // The view model's observer then calls setList and updates the empty view.
            mViewModel.updateFavoriteModuleData(data)
        }
        editCancel = false
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again each time the screen returns to the foreground.
        mViewModel.fetchUserFavoriteModule()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends edit mode without the cancel flag, so unsaved local edits go
        // into the view model without being uploaded.
        editMode = false
    }

    override fun keepScreenOn() = false

    override fun showTopBar() = true
}
