/*
 * Shows one tab's skill-up resources as a three-column grid and opens the practice page for a
 * tapped one once its files are present. Both observers of the activity-shared SuTabViewModel take
 * entry mIndex from the result, set each resource's needDownload from the downloaded records
 * queried on the IO dispatcher, then fill mDataList and the adapter with the same list. Clicks
 * look the resource up in mDataList by position and hand a CommonResourceModel to
 * MultiLevelResourceTask, whose callback updates the row and navigates.
 */
package com.iflytek.component_skillup.skillup.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_skillup.api.SkillUpResListEntity
import com.iflytek.component_skillup.databinding.SuFragmentResourceCoverBinding
import com.iflytek.component_skillup.utils.SkillUpJumpUtil
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.entity.toListeningLevel
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.utils.MultiLevelResourceTask
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SuResourceCoverFragment : LazyLoadFragment() {

    companion object {
        private const val INDEX = "index"

        /**
         * The index travels in the arguments bundle so it survives recreation; initParams reads it
         * back, with 0 when absent.
         */
        fun newInstance(index: Int): SuResourceCoverFragment {
            return SuResourceCoverFragment().apply {
                arguments = Bundle().apply {
                    putInt(INDEX, index)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so every tab fragment observes the same results and only differs by
     * mIndex.
     */
    private val mViewModel: SuTabViewModel by activityViewModels()
    /**
     * Inflated once on first access and kept by the fragment, so the same RecyclerView can be
     * configured again in a later onViewCreated.
     */
    private val mBinding: SuFragmentResourceCoverBinding by lazy {
        SuFragmentResourceCoverBinding.inflate(layoutInflater)
    }

    private var mIndex = 0

    /**
     * Holds the same Resource objects given to the adapter; click positions index into it, so it
     * must be replaced together with the adapter data.
     */
    private val mDataList: MutableList<SkillUpResListEntity.Resource> = mutableListOf()

    private val mAdapter: SuResourceCoverAdapter by lazy { SuResourceCoverAdapter() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mIndex is set first because both result handlers index with it.
        initParams()
        initData()
        initView()
    }

    private fun initParams() {
        mIndex = arguments?.getInt(INDEX).orZero()
    }

    private fun initView() {
        // Loading stays until handleResult succeeds and calls showContent; the freshResult path
        // never switches the state.
        showLoading()
        mBinding.coverRv.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(
                requireContext(),
                3
            )
            // The count check keeps a single spacing decoration when the retained RecyclerView is
            // set up again.
            if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(3, dp2px(18f).toInt(), true))
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemChildClickListener
            checkIfResDownload(position)
        }
    }

    private fun initData() {
        mViewModel.levelResult.observe(viewLifecycleOwner) {
            handleResult(it)
        }
        mViewModel.freshResult.observe(viewLifecycleOwner) {
            // Only successful refreshes are applied; other results are left unhandled here.
            it.success {
                lifecycleScope.launch {
                    try {
                    // mIndex picks this tab's entry from the shared result. An index past the end
                    // throws here and, as in handleResult, lands in the catch below.
                    val item = it.items[mIndex]
                    val data  = withContext(Dispatchers.IO) {
                            val downloadFileCodes = DBUtils.queryDownloadAllResData()
                            // A resource needs download unless some downloaded record has the same
                            // code: with records for codes A and B, resource A gets false and C
                            // gets true.
                            item.resources.forEach { res ->
                                val isDownload =
                                    downloadFileCodes.any { file -> file.resourceCode == res.code }
                                res.needDownload = !isDownload
                            }
                            item.resources.toMutableList()
                        }
                    mDataList.clear()
                    mDataList.addAll(data)
                    mAdapter.setList(data)
                    } catch (e: Exception) {
                        debugToast(e.message.toString())
                        showError()
                    }
                }
            }
        }
    }

    private fun handleResult(result: SkillUpResListEntity) {
        lifecycleScope.launch {
            try {
                // An index past the end of items throws here and is caught below, showing the
                // error state.
                val item = result.items[mIndex]
                val data = withContext(Dispatchers.IO) {
                    val downloadFileCodes = DBUtils.queryDownloadAllResData()
                    // Same marking as the refresh path: needDownload is the negation of a code
                    // match among downloaded records.
                    item.resources.forEach { res ->
                        val isDownload =
                            downloadFileCodes.any { file -> file.resourceCode == res.code }
                        res.needDownload = !isDownload
                    }
                    item.resources.toMutableList()
                }
                mDataList.clear()
                mDataList.addAll(data)
                mAdapter.setNewInstance(data)
                mBinding.root.apply { showContent(this) }
            } catch (e: Exception) {
                debugToast(e.message.toString())
                showError()
            }
        }
    }

    /**
     * 资源文件是否已下载
     */
    private fun checkIfResDownload(position: Int) {
        // getOrNull gives null for a position outside the list; the model is then built from empty
        // strings and zeros.
        val resBean = mDataList.getOrNull(position)
        val model = CommonResourceModel(
            moduleCode = resBean?.let { Module.SkillUp.toSkillUpType(it.type)?.moduleCode }.orEmpty(),
            resourceId = resBean?.id.orZero(), resourceCode = resBean?.code.orEmpty(),
            resourceTitle = resBean?.title.orEmpty(),
            resourceType = resBean?.type.orZero(),
            resourceZipUrl = resBean?.path.orEmpty(), resourceVersion = resBean?.version.orZero(),
            listeningLevel = resBean?.level.toListeningLevel()
        )
        MultiLevelResourceTask(
            requireActivity()
        ).start(listOf(model)) {
            //资源下载完成，刷新页面
            resBean?.needDownload = false
            mAdapter.notifyItemChanged(position)
            // 跳转到实练页面
            SkillUpJumpUtil.jumpPracticePage(requireActivity(), model)
        }
    }

}
