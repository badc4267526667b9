/*
 * Shows one level's speaking resources as a paged list and, once a resource is picked, downloads
 * its files and opens either a training or a test screen. List pages are requested by setting
 * parameters on a fragment-scoped view model, and the `levelRes` observer feeds `handleResult`,
 * which updates both `mDataList` and the adapter. Tapping an item stores its position and shows a
 * train/test dialog. The choice sets `resourceId`, and the `resPackInfo` observer answers by
 * passing two download entries to `ResourceStatusCheckUtils` with this fragment as callback. When
 * `allProcessDown` fires, `jump` reads `mCurrentPos`, `mCurrentSelectType`, `mData` and
 * `mMagicJson`, which the earlier steps set in that order.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.button.MaterialButton
import com.iflytek.component_eiken.databinding.EikenFragmentResListBinding
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingLevelResApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingResPackInfoApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.home.speaking.categorylist.EikenSpeakingCategoryActivity
import com.iflytek.component_eiken.normal.home.speaking.process.EikenSpeakingProcessingActivity
import com.iflytek.component_eiken.normal.home.speaking.process.EikenSpeakingProcessingResultActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.base.BasePagingModule
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.download.ResourceStatusCheckUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.liulishuo.okdownload.DownloadContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class EikenResListFragment : LazyLoadFragment(), ResourceStatusCheckUtils.OnDownloadStatusCallback {

    private lateinit var mBinding: EikenFragmentResListBinding
    /**
     * One-based page number. Load-more raises it before requesting, and an empty load-more page
     * lowers it again.
     */
    private var mCurrentPage = 1
    /**
     * Mirrors the adapter's items so that a clicked position can be turned back into a data entry.
     */
    private val mDataList: MutableList<EikenSpeakingLevelResApiEntity.Data> = mutableListOf()
    private val mAdapter: EikenResListAdapter by lazy { EikenResListAdapter() }
    private var mIsLoadingMore = false
    private var mPagingModule: BasePagingModule<EikenSpeakingLevelResApiEntity.Data>? = null
    private var mIsRefresh = false
    private lateinit var mDownloadDialog: DownloadingDialog
    private var mCurrentDownloadContext: DownloadContext? = null
    private val mLoadingDialog: CommonLoadingDialog by lazy { CommonLoadingDialog() }
    /**
     * Stays -1 until an item is tapped; `getOrNull(-1)` returns null, so fetching and jumping do
     * nothing before that.
     */
    private var mCurrentPos = -1
    private var mIndex = 0
    private var mLevelId = 0
    private lateinit var mViewModel: EikenSpeakingViewModel
    /**
     * Same view model class as `mViewModel` but owned by the activity, so it is shared with other
     * screens of that activity.
     */
    private lateinit var mActivityViewModel: EikenSpeakingViewModel
    /**
     * Set only in `checkRes`; the test jump reads it and runs only after the downloads that
     * `checkRes` starts.
     */
    private lateinit var mData: EikenSpeakingResPackInfoApiEntity

    /**
     * Copied from `resource_magicalgo` and passed unchanged to whichever activity `jump` opens.
     */
    internal var mMagicJson = ""
    private var mCurrentSelectType = SELECT_TYPE_TRAIN


    override fun initArguments() {
        mIndex = arguments?.getInt(INDEX) ?: 0
        mLevelId = arguments?.getInt(LEVEL_ID) ?: 0
        // The fragment-owned instance holds this list's paging and resource requests, kept apart
        // from the activity-owned one.
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenSpeakingViewModelFactory()
        )[EikenSpeakingViewModel::class.java]
        mActivityViewModel =
            ViewModelProvider(
                requireActivity(),
                EikenInjectUtils.provideEikenSpeakingViewModelFactory()
            )[EikenSpeakingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On every resume this instance writes its own level id into the activity view model, so
        // that value follows whichever fragment resumed last.
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resumeAction() {
                mActivityViewModel.currentLevelId.value = mLevelId
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view is what gets returned; the binding root is only passed to
        // `showContent` when the first page arrives.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = EikenFragmentResListBinding
            .inflate(layoutInflater, container, false)
            .apply {
                resInfoRv.apply {
                    adapter = mAdapter
                    // Pads get a two-column grid with spacing of 10 dp; other devices get a single
                    // vertical list.
                    if (isPad()) {
                        layoutManager = GridLayoutManager(requireContext(), 2)
                        addItemDecoration(GridSpacingItemDecoration(2, dp2pxInt(10f), true))
                    } else {
                        layoutManager =
                            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                        addItemDecoration(
                            SpaceVerticalDecoration(
                                dp2pxInt(10f), false
                            )
                        )
                    }
                }
            }
        mAdapter.setOnItemClickListener { _, _, position ->
            showSelectTypeDialog(position)
        }
        mDownloadDialog = DownloadingDialog()
        // Cancelling stops every task of the current download context, if one has started, before
        // closing the dialog.
        mDownloadDialog.setCancelListener {
            mCurrentDownloadContext?.run {
                ResourceStatusCheckUtils.stopAllTask(this)
            }
            dismissProgressDialog()
        }
        mPagingModule = BasePagingModule<EikenSpeakingLevelResApiEntity.Data>().apply {
            setAdapter(mAdapter)
            setSwipeView(mBinding.resInfoSrl)
            // Pull-to-refresh restarts at page 1 and sets `mIsRefresh`, so `handleResult` swaps
            // the list with `setList` instead of the first-load path.
            setPullRefreshCallback {
                mIsRefresh = true
                mIsLoadingMore = false
                mCurrentPage = 1
                request()
            }
            setLoadMoreRefreshCallback {
                mIsLoadingMore = true
                mCurrentPage += 1
                request()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            request()
        }
        // Pull-to-refresh is switched off whenever a list result arrives, whether it succeeded or
        // not.
        mViewModel.levelRes.observe(viewLifecycleOwner, {
            mPagingModule?.pullRefreshEnable(false)
            when (it) {
                is KResult.Success -> {
                    handleResult(it.data)
                }
                else -> {
                    // A failed load-more only marks the paging footer as failed and keeps the
                    // shown items; any other failure shows the error page.
                    if (mIsLoadingMore) {
                        mIsLoadingMore = false
                        mPagingModule?.pagingFail()
                    } else {
                        mIsRefresh = false
                        showError()
                    }
                }
            }
        })
        mViewModel.resPackInfo.observe(viewLifecycleOwner, {
            // The loading dialog opened by `fetchResPackInfo` is hidden before the result is
            // checked, whether the request succeeded or failed.
            mLoadingDialog.hideDialog()
            when (it) {
                is KResult.Success -> {
                    checkRes(it.data)
                }
                else -> {
                    toast(R.string.base_str_check_net)
                }
            }
        })

    }

    override fun lazyInit() {
        request()
    }

    private fun request() {
        // Page size is fixed at 10; `refreshCurrent` is the only caller that asks for a bigger
        // size.
        mViewModel.setLevelResParams(mLevelId, mCurrentPage, 10)
    }

    private fun handleResult(data: EikenSpeakingLevelResApiEntity) {
        if (mIsLoadingMore) {
            // An empty load-more page rolls the page number back, so the next load-more asks for
            // the same page again.
            if (data.data.isEmpty()) {
                mCurrentPage--
                mPagingModule?.pagingComplete()
            } else {
                mIsLoadingMore = false
                mDataList.addAll(data.data)
                mAdapter.addData(data.data)
                // Paging ends once the loaded count reaches `total`. For example, with a total of
                // 25, page 2 gives 20 items and paging continues, while page 3 gives 25 and paging
                // ends.
                if (mDataList.size < data.total) {
                    mPagingModule?.pagingComplete()
                } else {
                    mPagingModule?.pagingEnd(false)
                }
            }
        } else {
            // First load and pull-refresh replace the whole list; an empty result shows the empty
            // page instead.
            if (data.data.isNotEmpty()) {
                mDataList.clear()
                mDataList.addAll(data.data)
                if (mIsRefresh) {
                    mIsRefresh = false
                    mAdapter.setList(data.data)
                } else {
                    // Only the first load switches from the loading state to the content view.
                    mAdapter.setNewInstance(data.data.toMutableList())
                    showContent(mBinding.root)
                }
            } else {
                showEmpty()
            }
        }
    }

    /**
     * Reloads every item loaded so far in one request. After three pages it asks for page 1 with
     * size 30, and `mCurrentPage` stays 3, so the next load-more asks for page 4 of size 10.
     */
    fun refreshCurrent() {
        mIsRefresh = true
        mIsLoadingMore = false
        mViewModel.setLevelResParams(mLevelId, 1, mCurrentPage * 10)
    }

    private fun showSelectTypeDialog(position: Int) {
        // The position is stored before the dialog opens because the later fetch and jump steps
        // read it from this field.
        mCurrentPos = position
        MaterialDialog(requireContext()).apply {
            customView(
                R.layout.eiken_dialog_speaking_select_type,
                noVerticalPadding = true
            )
            lifecycleOwner(viewLifecycleOwner)
            cancelOnTouchOutside(true)
            getCustomView().apply {
                // Each button closes the dialog, records the chosen mode that `jump` will read,
                // and then starts the resource fetch.
                findViewById<MaterialButton>(R.id.trainType).setOnClickListener {
                    dismiss()
                    mCurrentSelectType = SELECT_TYPE_TRAIN
                    fetchResPackInfo()
                }
                findViewById<MaterialButton>(R.id.testType).setOnClickListener {
                    dismiss()
                    mCurrentSelectType = SELECT_TYPE_TEST
                    fetchResPackInfo()
                }
            }
        }.show()
    }

    private fun fetchResPackInfo() {
        // Setting `resourceId` is what triggers the request whose answer reaches the `resPackInfo`
        // observer.
        mLoadingDialog.showDialog(childFragmentManager)
        mDataList.getOrNull(mCurrentPos)?.let {
            mViewModel.resourceId.value = it.resource_id
        }
    }

    private fun checkRes(data: EikenSpeakingResPackInfoApiEntity) {
        mData = data
        mMagicJson = data.resource.resource_magicalgo
        // Two downloads are needed: the shared common package (mark 1) and this resource's own zip
        // (mark 2). Both use `isUpdate = false`.
        val resList = mutableListOf<DownloadResEntity>().apply {
            add(
                DownloadResEntity(
                    downloadUrl = data.pack.package_zip_file_url,
                    zipPath = EikenPathUtils.CM_COMMON_RES_ZIP_PATH(data.pack.package_code),
                    extractPath = EikenPathUtils.CM_COMMON_RES_BASE_PATH(),
                    isUpdate = false,
                    packageCode = data.pack.package_code,
                    packageVersion = data.pack.package_version,
                    resourceMark = 1
                )
            )
            add(
                DownloadResEntity(
                    downloadUrl = data.resource.resource_zip_file_url,
                    zipPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_ZIP_PATH(
                        "eiken_speaking",
                        data.resource.resource_code
                    ),
                    extractPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking"),
                    isUpdate = false,
                    packageCode = data.resource.resource_code,
                    packageVersion = data.resource.resource_version,
                    resourceMark = 2
                )
            )
        }
        // The fragment itself receives every progress and result callback of this check.
        ResourceStatusCheckUtils.check(requireActivity() as AppCompatActivity, resList, this)
    }

    override fun downloadProgress(currentProgress: Int) {
        mDownloadDialog.setProgress(currentProgress)
    }

    override fun downloadError() {
        dismissProgressDialog()
        toast(R.string.bus_download_error)
    }

    override fun downloadFinished() {}

    override fun downloadCancel() {
        dismissProgressDialog()
    }

    override fun downloadStart(context: DownloadContext) {
        // The context is kept so that the cancel button can stop its tasks.
        mCurrentDownloadContext = context
        mDownloadDialog.showDialog(childFragmentManager)
    }

    override fun unZipping() {
        // The download dialog stays open while unzipping and only changes its status.
        mDownloadDialog.setStatus(2)
    }

    override fun unZipError() {
        toast(R.string.bus_unzip_error)
        dismissProgressDialog()
    }

    override fun unZipCompleted() {
    }

    /**
     * Runs once all downloads and unzips are done. It closes the dialog and opens the screen for
     * the mode chosen in the dialog.
     */
    override fun allProcessDown() {
        dismissProgressDialog()
        jump()
    }

    private fun jump() {
        // The test mode goes to the processing screens, and any other value goes to the training
        // category list.
        if (mCurrentSelectType == SELECT_TYPE_TEST) {
            jumpEikenSpeakingProcessingPage()
        } else {
            jumpTrainCategoryPage()
        }
    }

    private fun jumpTrainCategoryPage() {
        // Uses the tapped item's `resource_id`, not the one in `mData`.
        mDataList.getOrNull(mCurrentPos)?.let {
            EikenSpeakingCategoryActivity.startEikenSpeakingCategoryActivity(
                requireActivity(),
                it.resource_id,
                mMagicJson
            )
        }
    }

    private fun jumpEikenSpeakingProcessingPage() {
        mDataList.getOrNull(mCurrentPos)?.let {
            val title = getString(R.string.eiken_test)
            val resourceCode = mData.resource.resource_code
            val resourceId = mData.resource.resource_id
            val commonJumpParams = CommonJumpParams(
                resourceId,
                resourceCode,
                title = title)
            val qType = "all"
            // The coroutine body runs only while the fragment is resumed, and the file read runs
            // on the IO dispatcher.
            lifecycleScope.launchWhenResumed {
                val filePath = "${
                    EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                        "eiken_speaking",
                        resourceCode
                    )
                }/progress.json"
                val file = File(filePath)
                // Without `progress.json` in the unpacked resource folder no question ids can be
                // built, so the error page is shown.
                if (file.exists().not()) {
                    toast(R.string.bus_file_error_text)
                    showError()
                    return@launchWhenResumed
                }
                val result =
                    withContext(Dispatchers.IO) {
                        file.readText().parseJson(EikenSpeakingProcessingJsonEntityWrapper::class.java)
                    }
                // Each id in the progress file is shifted down by one, so an id of 1 becomes 0.
                val ids = result.progress.map {
                    it.id - 1
                }
                // An item with `examined` equal to 1 opens the result screen with `questionId` 0,
                // while any other value opens the processing screen.
                if (it.examined == 1) {
                    EikenSpeakingProcessingResultActivity.startEikenSpeakingProcessingResultActivity(
                        requireActivity(),
                        commonJumpParams,
                        ids.toIntArray(),
                        qType,
                        2,
                        questionId = 0,
                        mMagicJson,
                    )
                } else {
                    EikenSpeakingProcessingActivity.startEikenSpeakingProcessingActivity(
                        requireActivity(),
                        commonJumpParams,
                        ids.toIntArray(),
                        qType,
                        2,
                        mMagicJson,
                    )
                }
            }
        }
    }

    private fun dismissProgressDialog() {
        // Guards against the lateinit field not being set yet and against dismissing a dialog that
        // is not currently added.
        if (this::mDownloadDialog.isInitialized && mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed when the view is destroyed so that it does not outlive the list.
        dismissProgressDialog()
    }

    companion object {
        private const val TAG = "EikenResListFragment"
        private const val SELECT_TYPE_TRAIN = 0
        private const val SELECT_TYPE_TEST = 1
        private const val INDEX = "index"
        private const val LEVEL_ID = "level_id"
        /**
         * Both values are stored in arguments and read back in `initArguments`, which falls back
         * to 0 if a key is missing.
         */
        fun newInstance(index: Int, levelId: Int) =
            EikenResListFragment().apply {
                arguments = Bundle().apply {
                    putInt(INDEX, index)
                    putInt(LEVEL_ID, levelId)
                }
            }
    }
}
