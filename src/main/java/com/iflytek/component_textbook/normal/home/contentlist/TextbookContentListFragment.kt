/*
 * Shows one tab's textbook items, picked by the index in the fragment's arguments from a content
 * list held in a view model shared with the activity. Tablets get a two-column grid and phones get
 * a linear list. Tapping an item saves its position and type, then passes one download entity to
 * ResourceStatusCheckUtils, with this fragment as the status callback. Those callbacks drive a
 * DownloadingDialog, and allProcessDown opens the item's page. After setRefreshAction, incoming
 * results update the adapter only when the refresh index matches this tab.
 */
package com.iflytek.component_textbook.normal.home.contentlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbFragmentTextbookContentListBinding
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.api.TextbookContentApiEntityItem
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.CommonUtils
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.widget.SmoothScrollTopLayoutManager
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.DownloadContext

class TextbookContentListFragment : LazyLoadFragment(), ResourceStatusCheckUtils.OnDownloadStatusCallback {
    companion object {
        private const val INDEX = "index"
        private const val TAG = "ListFragment"
        /**
         * The index decides which entry of the shared content list this fragment shows;
         * initArguments reads it back.
         */
        fun newInstance(index: Int) =
            TextbookContentListFragment().apply {
                arguments = bundleOf(INDEX to index)
            }

    }

    private val mViewModel: TbCommonViewModel by activityViewModels()
    private lateinit var mBinding: TbFragmentTextbookContentListBinding
    private val mAdapter = TextbookContentListAdapter()
    private var mIndex = 0
    private var mIsRefresh = false
    private val mDataList = mutableListOf<TextbookContentApiEntityItem.Item>()
    override fun initArguments() {
        // Missing arguments fall back to tab 0.
        mIndex = arguments?.getInt(INDEX) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The method returns the view built by LazyLoadFragment; the binding's root is passed over
        // later through showContent.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = TbFragmentTextbookContentListBinding.inflate(layoutInflater).apply {
            with(contentRv) {
                adapter = mAdapter
                if (isPad()){
                    layoutManager = GridLayoutManager(context, 2)
                    addItemDecoration(GridSpacingItemDecoration(2, 18f.dp2pxInt(), false))
                }else {
                    layoutManager = SmoothScrollTopLayoutManager(requireContext())
                    addItemDecoration(SpaceVerticalDecoration(10f.dp2px().toInt()))
                }
                setHasFixedSize(true)
                // With no item animator, list swaps from setList and setNewInstance show no change
                // animations.
                itemAnimator = null
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            //检查当前课文是否已经下载
            checkIfResDownload(position)
        }

        mDownloadDialog = DownloadingDialog()
        // Cancelling stops every task in the context saved by downloadStart; if no download has
        // started, the context is null and nothing is stopped.
        mDownloadDialog.setCancelListener {
            mCurrentDownloadContext?.let { ResourceStatusCheckUtils.stopAllTask(it) }
        }
        // The id is only stored here; smoothScroll uses it on the next successful content result.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).observe(this) {
            mLastPageResourceId = it
        }
        return onCreateView
    }

    private var mLastPageResourceId = -1
    private fun smoothScroll() {
        // The last match wins, so for resource ids [5, 8, 5] and a target of 5 the index is 2.
        var index = -1
        mDataList.forEachIndexed { i, item ->
            if (item.resource_id == mLastPageResourceId) {
                index = i
            }
        }
        if (!::mBinding.isInitialized) return
        if (index == -1) return
        val layoutManager = mBinding.contentRv.layoutManager ?: return
        // GridLayoutManager extends LinearLayoutManager, so this covers both layouts. With 10
        // items, no scroll happens when item 9 is already visible.
        if (layoutManager is LinearLayoutManager &&
            (layoutManager).findLastVisibleItemPosition() != mDataList.size - 1) {
            mBinding.contentRv.smoothScrollToPosition(index)
        }
    }

    override fun lazyInit() {
        // Only Success results are handled. smoothScroll runs before handleResult, so it searches
        // the items from the previous result.
        mViewModel.contentList.observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                smoothScroll()
                handleResult(it.data)
            }
        }
    }

    private var mCurrentRefreshIndex = -1
    private fun handleResult(data: List<TextbookContentApiEntityItem>) {
        // If a refresh is pending before this tab has any data, the result is dropped and
        // mIsRefresh stays set.
        if (mDataList.isEmpty() && mIsRefresh) return
        // getOrNull turns a missing group into the empty case; with 3 groups and mIndex 3,
        // showEmpty is called.
        val item = data.getOrNull(mIndex)?.items
        if (item.isNullOrEmpty()) {
            showEmpty()
        } else {
            mDataList.clear()
            mDataList.addAll(item)
            if (mIsRefresh) {
                // The list is already replaced, but the adapter is only updated when the refresh
                // targeted this tab. Otherwise mIsRefresh stays true, so later results also take
                // this branch.
                if (mCurrentRefreshIndex != mIndex) return
                mIsRefresh = false
                mAdapter.setList(mDataList)
            } else {
                // On a normal load the list goes to the adapter and the view switches from the
                // loading state to the content.
                mAdapter.setNewInstance(mDataList)
                showContent(mBinding.root)
            }
        }
    }

    /**
     * This takes effect only on the contentList results that arrive after the call.
     */
    fun setRefreshAction(index: Int) {
        mIsRefresh = true
        mCurrentRefreshIndex = index
    }

    private fun checkIfResDownload(position: Int) {
        // The position and type are kept in fields because allProcessDown reads them later to
        // build the jump parameters.
        mCurrentPos = position
        mType = mDataList[position].resource_type
        if (mDataList.isNotEmpty()) {
            download(mDataList[position])
        }
    }

    private lateinit var mDownloadDialog: DownloadingDialog
    private fun download(itemData: TextbookContentApiEntityItem.Item) {
        val list = mutableListOf<DownloadResEntity>()
        // The resource type is mapped to a path segment. The zip is named by resource code and
        // extracted into that type's base directory.
        val resStr = TbPathUtils.translateId2Str(mType)
        val zipPath =
            TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_ZIP_PATH(resStr, itemData.resource_code)
        val outDir =
            TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_BASE_PATH(resStr)

        list.add(
            DownloadResEntity(
                itemData.resource_path,
                zipPath,
                outDir,
                false,
                itemData.resource_code,
                itemData.resource_version,
                2
            )
        )
        // The host must be an AppCompatActivity; this fragment receives every status callback.
        ResourceStatusCheckUtils.check(activity as AppCompatActivity, list, this)
    }

    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        dismissProgressDialog()
        toast(R.string.bus_download_error)
    }

    override fun downloadCancel() {
        dismissProgressDialog()
    }

    override fun downloadFinished() {
    }

    override fun downloadStart(context: DownloadContext) {
        // The context is saved so the dialog's cancel listener can stop it. The dialog is shown
        // only while the fragment is added, because childFragmentManager needs that.
        mCurrentDownloadContext = context
        if (isAdded) {
            mDownloadDialog.showDialog(childFragmentManager)
        }
    }

    override fun unZipping() {
        mDownloadDialog.setStatus(2)
    }

    override fun unZipError() {
        toast(R.string.bus_unzip_error)
        dismissProgressDialog()
    }

    override fun unZipCompleted() {

    }

    override fun allProcessDown() {
        // The item is read from the current mDataList at the position saved on tap.
        dismissProgressDialog()
        //跳转页面
        val data = TBCommonJumpParams(
            mDataList[mCurrentPos].resource_id,
            mDataList[mCurrentPos].resource_code,
            false,
            mDataList[mCurrentPos].resource_title
        )
        CommonUtils.jumpToActivity(requireActivity(), mType, data)
    }

    private var mType: Int = 0
    private fun dismissProgressDialog() {
        // This guard lets the error, cancel and completion paths all call dismiss, even when the
        // dialog is not showing.
        if (::mDownloadDialog.isInitialized && mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }

    private var mCurrentDownloadContext: DownloadContext? = null
    private var mCurrentPos: Int = 0
}
