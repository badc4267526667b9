/*
 * Shows one resource's topic-writing records as a paged list. When a record is tapped, it fetches
 * that record's log, makes sure the log's resource package is downloaded and unzipped, then opens
 * the result screen. initView must run before initData, because it reads the resource id from the
 * intent and builds the view model that both initData and loadMoreData query. The scroll listener
 * and loadMoreData share the paging state: page index, total count and the isLoadMore flag. A
 * successful tap stores the fetched log in mWritingLogData, which allProcessDown later reads, so
 * the download callbacks rely on that fetch having succeeded first.
 */
package com.iflytek.component_skillup.skillup.writing.freewritinghistory

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityTopicWritingHistoryDetailBinding
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.utils.getString as getResString
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast
import com.liulishuo.okdownload.DownloadContext

/**
 * 话题写作传资源记录详情
 */
class TopicWritingHistoryDetailActivity : BaseActivity(), FreeWritingHistoryDetailAdapter.OnItemClickListener,ResourceStatusCheckUtils.OnDownloadStatusCallback {

    private lateinit var mViewModel: FreeWritingViewModel

    private lateinit var mBinding: SuActivityTopicWritingHistoryDetailBinding

    /**
     * Filled from the launching intent and falls back to 0 when the extra is missing. It is sent
     * with every history request and passed on to the result screen.
     */
    private var mResourceId = 0

    private var mResourceCode = ""

    /**
     * Page sent to the server, starting at 0. loadMoreData advances it before each request and
     * rolls it back when the request fails.
     */
    private var mCurrentPageIndex = 0

    /**
     * Total record count reported by the server. The scroll listener compares it with the
     * adapter's item count to decide whether another page exists.
     */
    private var mTotalCount = 0

    /**
     * Keeps only one load-more request in flight. The scroll listener sets it before calling
     * loadMoreData, and it is cleared when the response arrives, whether it succeeded or failed.
     */
    private var isLoadMore = false

    private var mAdapter: FreeWritingHistoryDetailAdapter? = null

    /**
     * Created once in initView, so the download callbacks reuse the same dialog instance for every
     * tapped record.
     */
    private lateinit var mDownloadDialog: DownloadingDialog

    private var mDownloadContext: DownloadContext? = null

    /**
     * Assigned only after a successful log fetch in onItemClick. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWritingLogData : WritingLogData


    companion object{
        const val RESOURCE_ID = "resource_id"

        const val PAGE_CAP = 20

        /**
         * Passes the id under RESOURCE_ID, which getIntentData reads back with a default of 0.
         */
        fun startTopicWritingHistoryDetailAct(activity: Activity, resourceId:Int){
            val intent = Intent(activity, TopicWritingHistoryDetailActivity::class.java)
            intent.putExtra(RESOURCE_ID, resourceId)
            activity.startActivity(intent)
        }

    }



    override fun initView() {
        mBinding = SuActivityTopicWritingHistoryDetailBinding.inflate(layoutInflater)
        // Must come before initData, which needs mResourceId.
        getIntentData()
        val factory = SuInjectorUtils.provideFreeWritingViewModelFactory()
        //在Activity范围获取ViewModel
        mViewModel = ViewModelProvider(this, factory).get(FreeWritingViewModel::class.java)
        val title = resources.getString(R.string.su_free_writing_history_title)
        setTopBarTitle(title)
        setReturnClickEvent {
            finishCurrent()
        }
        mDownloadDialog = DownloadingDialog()
        // Retry calls initData again with whatever page index is current at that moment.
        setRetryClick { initData() }
    }

    override fun initData() {
        // Each call returns a LiveData that is observed with this activity as owner, requesting
        // PAGE_CAP (20) records per page.
        val resourceHistoryData = mViewModel.getTopicWritingResourceHistoryData(mResourceId,mCurrentPageIndex, PAGE_CAP)
        resourceHistoryData.observe(this){ result ->
            if(result.status == 0 && result.data != null){
                result.data?.let {
                    mBinding.tvTitle.text = it.resource_title
                    mTotalCount = it.total
                    handleResourceHistoryData(it)
                }
            } else {
                showError()
            }
        }
    }

    private fun getIntentData() {
        mResourceId = intent.getIntExtra(RESOURCE_ID, 0)
    }


    private fun handleResourceHistoryData(bean: TopicWritingResourceHistoryData) {
        // With no items the empty message is shown instead of the list, although the total has
        // already been stored.
        if (bean.items.isNotEmpty()) {
            initAdapter(bean.items)
         } else {
            //无数据
            val emptyReason = getString(R.string.su_free_writing_history_empty)
            showEmpty(emptyReason)
        }
    }

    private fun initAdapter(items: List<WritingHistoryData>) {
        // The list is set up only on the first non-empty page. Later calls, such as a successful
        // retry, leave the existing adapter unchanged.
        if (mAdapter == null) {
            mAdapter = FreeWritingHistoryDetailAdapter(this, items as ArrayList<WritingHistoryData>)
            val recyclerView = mBinding.rvDetail
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.addOnScrollListener(mScrollListener)
            mAdapter!!.setOnItemClickListener(this)
            showContent(mBinding.root)
        }
    }

    private fun loadMoreData() {
        // Advanced before the request so the request asks for the next page. The failure branch
        // decrements it again, so the next scroll retries the same page.
        mCurrentPageIndex++
        val userHistoryData = mViewModel.getTopicWritingResourceHistoryData(mResourceId,mCurrentPageIndex, PAGE_CAP)
        userHistoryData.observe(this){ result ->
            if(result?.data != null && result.status == 0){
                isLoadMore = false
                //刷新Adapter
                mAdapter?.reFreshData(result.data!!.items)
            }else{
                mCurrentPageIndex--
                isLoadMore = false
            }
        }

    }

    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layManager = recyclerView.layoutManager
            //如果没有正在加载更多，且当前正在显示的条目的索引值>=剩余条目数量
            if (layManager != null && !isLoadMore &&
                recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1)) >= layManager.itemCount  - 6) {
                // Stops once every record is loaded. For example, with a total of 45 and 40 items
                // loaded, a page is requested; once 45 are loaded, nothing is.
                if(mTotalCount > layManager.itemCount){
                    isLoadMore = true
                    loadMoreData()
                }
            }
        }
    }

    override fun onItemClick(holder: FreeWritingHistoryDetailAdapter.FreeWritingHistoryDetailViewHolder, data: WritingHistoryData) {
            // Taps repeated within the isFastClick window are ignored, which avoids duplicate log
            // requests and downloads.
            if(isFastClick()){
                return
            }
            // 获取资源的最新版本和预览图片
            val writingLogData = mViewModel.getWritingLogData("v3/skill-up/get-topic-writing-log", data.id)
            writingLogData.observe(this) { result ->
                val writingLogData = result?.data
                if (writingLogData != null && result.status == 0) {
                    // Kept so allProcessDown can build the result screen after the download and
                    // unzip finish.
                    mWritingLogData = writingLogData
                    checkDownloadResource(writingLogData)
                } else {
                    toast(R.string.bus_fail_net_text)
                }
            }

    }

    private fun checkDownloadResource(writingLogData: WritingLogData) {
        // zip包本地地址
        val zipSaveFilePath = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_ZIP_PATH("free_writing", writingLogData.resource_code)
        // 资源解压后目录
        val unzipDir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_BASE_PATH("free_writing")
        val downloadResEntityList = ArrayList<DownloadResEntity>()
        // Pairs the zip URL with its local save path, unzip directory, resource code and version.
        // ResourceStatusCheckUtils.check then reports progress through the callbacks below.
        val downloadResEntity = DownloadResEntity(
            writingLogData.resource_zip_file_url,
            zipSaveFilePath, unzipDir, false, writingLogData.resource_code,
            writingLogData.resource_version, 2
        )
        downloadResEntityList.add(downloadResEntity)
        ResourceStatusCheckUtils.check(this, downloadResEntityList, this)
    }

    /********************************************************下载相关****************************************************************************/

    /**
     * 下载进度
     */
    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    /**
     * 下载错误
     */
    override fun downloadError() {
        dismissProgressDialog()
    }

    /**
     * 取消下载
     */
    override fun downloadCancel() {
        dismissProgressDialog()
    }

    /**
     * 开始下载
     * 显示下载弹框
     */
    override fun downloadStart(context: DownloadContext) {
        // Context of the running download is kept, then the progress dialog is shown.
        mDownloadContext = context
        showProgressDialog()
    }

    /**
     * 资源解压中
     */
    override fun unZipping() {
        // Switches the dialog to its unzipping state.
        mDownloadDialog.setStatus(2)
    }

    /**
     * 解压完成
     */
    override fun unZipCompleted() {
    }

    /**
     * 资源解压报错
     */
    override fun unZipError() {
        toast(R.string.su_unzip_error)
        dismissProgressDialog()
    }

    /**
     * 下载结束
     */
    override fun downloadFinished() {

    }

    /**
     * 全部下载处理结束
     */
    override fun allProcessDown() {
        //隐藏加载Dialog
        dismissProgressDialog()
        //跳转自由写作结果页
        jump2ResultAct(mWritingLogData)
    }

    /**
     * 显示下载弹框
     */
    private fun showProgressDialog() {
        mDownloadDialog.showDialog(supportFragmentManager)
    }

    /**
     * 隐藏下载弹框
     */
    private fun dismissProgressDialog() {
        // Makes dismissal a no-op when the dialog is not created or not currently added. This
        // matters because error and cancel callbacks can arrive while it is not showing.
        if (this::mDownloadDialog.isInitialized) {
            if (mDownloadDialog.isAdded) {
                mDownloadDialog.dismiss()
            }
        }
    }

    /**
     * 跳转自由写作结果报告
     */
    private fun jump2ResultAct(writingLogData : WritingLogData) {
        // A fresh TaskParamsEntity with isTask set to 0 is handed to the result screen.
        val uploadTaskInfo = TaskParamsEntity()
        val task = 0
        uploadTaskInfo.isTask = task

        // Combines the resource id from the intent with the fetched log's resource code, engine
        // picture and engine result. Null correct notes become an empty string.
        FreeWritingResultActivity.startActivity(
            this,
            mResourceId,
            writingLogData.resource_code,
            2,
            2,
            "",
            writingLogData.engine_pic,
            writingLogData.engine_result,
            "",
            "",
            "",
            "",0, uploadTaskInfo, correctNotes = writingLogData.correct_notes.orEmpty()
        )
    }


    /**
     * The screen is not kept awake, and the base top bar is shown with the history title.
     */
    override fun keepScreenOn() = false
    override fun showTopBar() = true
}
