/*
 * Shows one level's chapters and units as an expandable list and opens practice or review screens
 * once the needed resource zips are on disk. Level data from the shared activity view model is
 * turned into parent and child nodes by generateList on first load; generateRefreshList then
 * updates progress on those same nodes. A unit click or the finished button first records the mode
 * and the current data, then checkIfResDownload hands the resources to ResourceStatusCheckUtils.
 * Its callbacks drive the download dialog, and allProcessDown opens jumpPractice or jumpReview
 * according to the mode recorded before the check.
 */
package com.iflytek.component_eiken.normal.home.rwl.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenFragmentRwlListBinding
import com.iflytek.component_eiken.normal.api.EikenRWLLevelChildEntity
import com.iflytek.component_eiken.normal.api.EikenRWLLevelParentEntity
import com.iflytek.component_eiken.normal.api.EikenRWLListApiEntity
import com.iflytek.component_eiken.normal.api.EikenResItem
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.national.review.NationReviewPractiseActivity
import com.iflytek.component_eiken.normal.home.national.review.NationalReviewStartActivity
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.list.provider.EikenRWLLevelChildProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenMultiplePracticeActivity
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewControlEntity
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewController
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewResourceEntity
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewStartActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.liulishuo.okdownload.DownloadContext

class EikenRWLListFragment : LazyLoadFragment(), ResourceStatusCheckUtils.OnDownloadStatusCallback {

    companion object {
        private const val INDEX = "index"

        private const val TYPE = "type"

        /**
         * The index selects which entry of the level result list this page shows; both values are
         * read back in initArguments.
         */
        fun newInstance(index: Int, type: Int): EikenRWLListFragment {
            val fragment = EikenRWLListFragment()
            val args = Bundle()
            args.putInt(INDEX, index)
            args.putInt(TYPE, type)
            fragment.arguments = args
            return fragment
        }

        /**
         * These are the values held by mPracticeMode; allProcessDown treats anything other than
         * MODE_PRACTICE as review.
         */
        private const val MODE_PRACTICE = 1
        private const val MODE_REVIEW = 2

        /**
         * Chapter progress string for a finished chapter; generateList never expands a chapter
         * with this progress.
         */
        const val ALL_PRACTICE_TAG = "100%"
    }

    // 数据list页面index
    private var mIndex = 0

    // 子类item entity
    var mCurrentReviewData: EikenReviewResourceEntity? = null // 全部已完成的复习data
    /**
     * Set on each unit click and read by jumpPractice once the resource check completes.
     */
    private var mCurrentData: EikenRWLLevelChildEntity? = null// 练习的data

    private lateinit var mBinding: EikenFragmentRwlListBinding
    private lateinit var mAdapter: EikenRWLListAdapter // adapter

    /**
     * Compared with 10 to pick the review button text and the national review screens, and with 3
     * to map single practice to type 9; otherwise it is passed on unchanged.
     */
    private var mType: Int = 0

    private var mPracticeMode = 1 // 练习模式还是复习模式

    /**
     * Kept from downloadStart so the dialog's cancel listener can stop the running tasks; null
     * until a download starts.
     */
    private var mCurrentDownloadContext: DownloadContext? = null
    private lateinit var mDownloadDialog: DownloadingDialog

    // 监听adapter
    private val mChildProvider = EikenRWLLevelChildProvider()
    /**
     * This same list instance is handed to the adapter, so generateRefreshList can change its
     * nodes in place before setList redraws them.
     */
    private val mDataList = mutableListOf<BaseNode>()

    /**
     * The adapter is built here so that it exists before onCreateView attaches it to the
     * RecyclerView; missing arguments leave index and type at 0.
     */
    override fun initArguments() {
        mIndex = arguments?.getInt(INDEX) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        mAdapter = EikenRWLListAdapter(mChildProvider)
        mChildProvider.setItemClickListener {
            if (isFastClick()) {
                return@setItemClickListener
            }
            // The mode must be set before the check, because allProcessDown reads it to choose
            // where to go.
            mPracticeMode = MODE_PRACTICE
            mCurrentData = it
            // 判断资源存不存在，没有就下载
            checkIfResDownload(it.unitItems.toMutableList())
        }
    }

    private val mViewModel: EikenCommonViewModel by activityViewModels()

    /**
     * Filled when the finished button is clicked and copied into the review control entity by
     * jumpReview.
     */
    private var mEikenId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class view is what gets returned; the binding root is inflated unattached and
        // is passed to showContent only once level data arrives.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()

        mBinding = EikenFragmentRwlListBinding.inflate(inflater, container, false)

        mBinding.rwlRv.adapter = mAdapter
        mBinding.rwlRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        mDownloadDialog = DownloadingDialog()
        // Cancelling stops the tasks of the latest download context; before any download has
        // started it does nothing.
        mDownloadDialog.setCancelListener {
            mCurrentDownloadContext?.let {
                ResourceStatusCheckUtils.stopAllTask(it)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.totalFinishedBtn.text = (if (mType == 10) R.string.eiken_kawai_review_title_1 else R.string.eiken_kawai_review_title).toStringCompat
        mBinding.totalFinishedBtn.setOnClickListener(ClickProxy({
            // Review mode makes allProcessDown call jumpReview after the resources are checked.
            mPracticeMode = MODE_REVIEW
            // The refreshed levels when the list came back from practice, else the first load's; eiken id 1 when neither is present.
            mEikenId = (mViewModel.rwlLevelRefreshResult.value ?: mViewModel.rwlLevelResult.value)?.get(mIndex)?.eiken_id ?: 1
            // 已经完成的复习
            mViewModel.getReviewResourceData(mEikenId, mType).observe(viewLifecycleOwner) {
                // On success the review data is kept for jumpReview and flattened into resource
                // items for the download check; without a success result only a toast is shown.
                it.success?.run {
                    mCurrentReviewData = this
                    checkIfResDownload(changeDataType(this))
                } ?: toast("network error")
            }
        }))
    }

    /**
     * Merges review_items and then review_prev_items into one list with unique res_code, where the
     * first occurrence wins; for example, codes A, A, B followed by previous codes B, C give A, B,
     * C.
     */
    fun changeDataType(dataEntity: EikenReviewResourceEntity): MutableList<EikenResItem> {
        val dataList = mutableListOf<EikenResItem>()
        dataEntity.review_items.forEach { review ->
            EikenResItem(review.res_id, review.res_type, review.res_code, review.res_title, review.res_version, review.res_zip_url).let {
                // An item is added only when no earlier item has the same res_code.
                dataList.firstOrNull { item ->
                    item.res_code == it.res_code
                }?: dataList.add(it)
            }
        }
        dataEntity.review_prev_items.forEach { prev ->
            EikenResItem(prev.res_id, prev.res_type, prev.res_code, prev.res_title, prev.res_version, prev.res_zip_url).let { item ->
                if (dataList.size >= 1) {
                    if (dataList.none { lastItem -> lastItem.res_code == prev.res_code }) {
                        dataList.add(item)
                    }
                } else {
                    dataList.add(item)
                }
            }
        }
        return dataList
    }

    /**
     * The first result builds the tree and swaps the loading state for the content; later refresh
     * results only update progress on the existing nodes.
     */
    override fun lazyInit() {
        mViewModel.rwlLevelResult.observe(viewLifecycleOwner) {
            mDataList.addAll(generateList(it))
            mAdapter.setNewInstance(mDataList)
            showContent(mBinding.root)
        }

        mViewModel.rwlLevelRefreshResult.observe(viewLifecycleOwner) {
            // A null refresh value leaves the list untouched.
            it?.let {
                generateRefreshList(it)
                mAdapter.setList(mDataList)
            }
        }
    }

    /**
     * 生成展示的list，只需要first然后其他item的view都折叠
     */
    private fun generateList(it: List<EikenRWLListApiEntity.Item>): MutableList<BaseNode> {
        val tempList = mutableListOf<BaseNode>()

        var flag = false

        // Expects an entry at mIndex and at least one chapter, since the last chapter is read
        // next.
        var oldList = it[mIndex].chap_items

        // A last chapter of type 2 is not a row; it stands for the finished button, so it is
        // dropped from the list and the button is shown.
        val hasFinishedBtn = oldList[oldList.size - 1].chap_type == 2

        var dataList = if (hasFinishedBtn) {
            oldList.dropLast(1)
        } else {
            oldList
        }

        mBinding.totalFinishedBtn.visibility = if (hasFinishedBtn) View.VISIBLE else View.GONE

        dataList.forEach {
            val baseNodeList = mutableListOf<BaseNode>()
            // Each unit becomes a child that carries its chapter's chap_type, which jumpPractice
            // checks for type 3.
            it.unit_items.forEach{ item ->
                baseNodeList.add(
                    EikenRWLLevelChildEntity(it.chap_type, item.unit_title, item.unit_progress, item.unit_id, item.res_items)
                )
            }

            EikenRWLLevelParentEntity(
                it.chap_title,
                it.chap_progress,
                baseNodeList
            ).apply {
                // Only the first chapter not at "100%" is expanded; with progress 100%, 40%, 0%
                // the second opens and the others stay folded, and if every chapter is at 100%
                // none opens.
                if (!flag && this.progress != ALL_PRACTICE_TAG) {
                    isExpanded = true
                    flag = true
                } else {
                    isExpanded = false
                }
                tempList.add(this)
            }
        }
        return tempList
    }

    // 更新数据list
    private fun generateRefreshList(it: List<EikenRWLListApiEntity.Item>) {
        // Unlike generateList, a missing index or empty chapter list returns without changes.
        val dataList = it.getOrNull(mIndex)?.chap_items
        if (dataList.isNullOrEmpty()) {
            return
        }
        val hasFinishedBtn = dataList.last().chap_type == 2
        val listData = if (hasFinishedBtn) {
            dataList.dropLast(1)
        } else {
            dataList
        }

        mBinding.totalFinishedBtn.visibility = if (hasFinishedBtn) View.VISIBLE else View.GONE

        // Chapters are matched to the existing nodes by position only; positions without a parent
        // node are skipped.
        listData.forEachIndexed { index, entity ->
            (mDataList.getOrNull(index) as? EikenRWLLevelParentEntity)?.let {
                it.progress = entity.chap_progress
                // The children are cast to EikenRWLLevelChildEntity, which is the type
                // generateList builds them as.
                it.childNode?.forEachIndexed { indexInner, item ->
                    entity.unit_items.getOrNull(indexInner)?.let { innerEntity ->
                        (item as EikenRWLLevelChildEntity).unitProgress = innerEntity.unit_progress
                    }
                }
            }
        }
    }

    /**
     * 校验本地资源及其他请求资源
     *
     * @param resData : 父级列表中包括的所有的子级entity
     */
    fun checkIfResDownload(resData: MutableList<EikenResItem>) {
        val dataList = mutableListOf<DownloadResEntity>()
        resData.forEach {
            // The numeric resource type is turned into the string that both the zip path and the
            // base directory are built from, together with the resource code.
            val resType = EikenPathUtils.translateId2Str(it.res_type)
            dataList.add(
                DownloadResEntity(
                    it.res_zip_url,
                    EikenPathUtils.KAWAI_MAIN_MODULE_RES_ZIP_PATH(resType, it.res_code),
                    EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(resType),
                    false,
                    it.res_code,
                    it.res_version,
                    2
                )
            )
        }
        // This fragment receives every download and unzip callback, and the activity is cast to
        // AppCompatActivity for the check.
        ResourceStatusCheckUtils.check(activity as AppCompatActivity, dataList, this@EikenRWLListFragment)
    }

    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        // On failure the dialog closes and no screen is opened.
        dismissProgressDialog()
        toast(R.string.bus_download_error)
    }

    override fun downloadCancel() {
        dismissProgressDialog()
    }

    override fun downloadStart(context: DownloadContext) {
        // The context is stored before the attachment check so that cancel can still stop it even
        // when the dialog cannot be shown.
        mCurrentDownloadContext = context
        if (host == null || !isAdded) {
            return
        }
        mDownloadDialog.showDialog(childFragmentManager)
    }

    override fun downloadFinished() {
    }

    override fun unZipping() {
        mDownloadDialog.setStatus(2)
    }

    override fun unZipError() {
        // An unzip error closes the dialog without opening any screen.
        toast(R.string.bus_unzip_error)
        dismissProgressDialog()
    }

    override fun unZipCompleted() {
    }

    override fun allProcessDown() {
        dismissProgressDialog()
        // Uses the mode recorded by whichever click started this check.
        if (mPracticeMode == MODE_PRACTICE) {
            jumpPractice()
        } else {
            jumpReview()
        }
    }

    /**
     * 复习
     */
    private fun jumpReview() {
        // Builds the review control entity from the stored review data, where review_practiced of
        // 1 becomes true; without stored data only a toast is shown.
        mCurrentReviewData?.let {
            // 跳转复习的首页，包括进度条和练习重学

            val dataList = mutableListOf<EikenReviewControlEntity.ItemsBean>()
            it.review_items.forEach { data ->
                dataList.add(
                    EikenReviewControlEntity.ItemsBean(
                        data.res_id,
                        data.res_title,
                        data.res_code,
                        data.res_type,
                        data.res_version,
                        data.res_zip_url,
                        data.is_completed,
                        data.current_index,
                        data.res_percent_score
                    )
                )
            }

            val reviewControlEntity = EikenReviewControlEntity(
                it.review_practiced == 1,
                it.review_startup_text,
                it.review_frequency,
                mEikenId,
                it.review_current_index,
                dataList,
            )
            // Type 10 hands the entity directly to the national review screens, choosing the start
            // screen when review_status is 1.
            if (mType == 10) {
                if (it.review_status == 1) {
                    NationalReviewStartActivity.startActivity(mActivity, reviewControlEntity)
                } else {
                    NationReviewPractiseActivity.startActivity(mActivity, reviewControlEntity)
                }
            } else {
                // The entity is stored in the controller before either branch, so both the start
                // screen and startNextResourceAct run with it already set.
                EikenReviewController.setEikenReviewControllerEntity(reviewControlEntity)
                if (it.review_status == 1) {
                    EikenReviewStartActivity.startEikenReviewStartAct(mActivity, it.review_practiced, it.review_startup_text)
                } else {
                    EikenReviewController.startNextResourceAct(mActivity)
                }
            }


        } ?: toast("resource error")
    }

    /**
     * 跳转练习界面
     */
    private fun jumpPractice() {
        mCurrentData?.let {
            // Chapter type 3 opens single practice for the first resource of the unit only; an
            // empty resource list opens nothing.
            if (it.chapType == 3) {
                it.unitItems.firstOrNull()?.let { data ->
                    // 类型3按类型9跳转
                    val jumpParams = CommonJumpParams(
                        resourceId = data.res_id,
                        resourceCode = data.res_code,
                        resourceType = data.res_type,
                        type = if (mType == 3) 9 else mType,
                        title = it.unitTitle
                    )
                    EikenSinglePracticeActivity.startActivity(requireActivity(), jumpParams)
                }
            } else {
                // Other chapter types pass every resource of the unit, in order, to the multiple
                // practice screen.
                val jumpParams = RWLPracticeJumpParams(
                    it.unitTitle,
                    it.unitId,
                    it.unitItems.map { item ->
                        RWLPracticeJumpParams.ResInfo(
                            resCode = item.res_code,
                            resId = item.res_id,
                            resTitle = item.res_title,
                            resType = item.res_type
                        )
                    },
                    mType
                )
                EikenMultiplePracticeActivity.startActivity(requireActivity(), jumpParams)
            }
        }
    }

    private fun dismissProgressDialog() {
        // The dialog may never have been created or shown, for example when an error comes before
        // downloadStart, so it is dismissed only when initialized and added.
        if (::mDownloadDialog.isInitialized && mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }
}
