/*
 * Shows a two-level list of chapters and their units for one directory id, with data fetched
 * through the view model shared with the host activity. initArguments reads the id and wires the
 * unit click, which fetches that unit's resources, stores the unit with those items, runs a
 * resource task and then opens the practice screen. lazyInit builds the list from scratch, while
 * refreshPage, called from onViewCreated, fetches again and only writes progress values into the
 * nodes already held.
 */
package com.iflytek.component_eiken.normal.home.tokyo.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenFragmentRwlListBinding
import com.iflytek.component_eiken.normal.api.EikenRWLLevelChildEntity
import com.iflytek.component_eiken.normal.api.EikenRWLLevelParentEntity
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.list.EikenRWLListAdapter
import com.iflytek.component_eiken.normal.home.rwl.list.provider.EikenRWLLevelChildProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenMultiplePracticeActivity
import com.iflytek.component_eiken.normal.home.tokyo.EikenRWLResourceTask
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTrainingResList
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast

class EikenTokyoRWLListFragment : LazyLoadFragment() {
    private var mDirId = 0
    private var mCurrentData: EikenRWLLevelChildEntity? = null
    /**
     * Holds the nodes the adapter shows: lazyInit replaces them, and refreshPage only edits them
     * in place, so a refresh before the first load changes nothing.
     */
    private val mDataList = mutableListOf<BaseNode>()

    private val mChildProvider = EikenRWLLevelChildProvider()
    private lateinit var mAdapter: EikenRWLListAdapter

    private val mViewModel: EikenCommonViewModel by activityViewModels()

    private val mBinding: EikenFragmentRwlListBinding by lazy { EikenFragmentRwlListBinding.inflate(layoutInflater) }

    companion object {
        private const val DIR_ID = "dir_id"

        fun newInstance(dirId: Int) = EikenTokyoRWLListFragment().apply {
            arguments = Bundle().apply { putInt(DIR_ID, dirId) }
        }
    }

    override fun initArguments() {
        // A missing argument leaves the id at 0.
        mDirId = arguments?.getInt(DIR_ID) ?: 0
        mAdapter = EikenRWLListAdapter(mChildProvider)
        mChildProvider.setItemClickListener {
            // isFastClick drops rapid repeat taps, so they do not start more fetches.
            if (isFastClick()) return@setItemClickListener
            // Each accepted click gets a new LiveData with its own observer tied to the view
            // lifecycle.
            val data = mViewModel.fetchTokyoTrainingResourceList(it.unitId)
            data.observe(viewLifecycleOwner) { res ->
                res.success { r ->
                    mCurrentData = it.copy(unitItems = r.items)
                    // jumpPractice runs only from the callback given to the task, after it is done
                    // with the items.
                    EikenRWLResourceTask(requireActivity() as AppCompatActivity).start(r.items) { jumpPractice() }
                }
                res.fail {
                    toast(R.string.common_str_check_net)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The loading state stays until lazyInit's observer calls showContent on success or
        // showError otherwise.
        showLoading()
        with(mBinding.rwlRv) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshPage()
    }

    override fun lazyInit() {
        val data = mViewModel.fetchTokyoTrainingUnitList(mDirId)
        data.observe(viewLifecycleOwner) {
            // Any result that is not KResult.Success shows the error state.
            if (it is KResult.Success) {
                mDataList.clear()
                mDataList.addAll(generateList(it.data))
                mAdapter.setNewInstance(mDataList)
                showContent(mBinding.root)
            }
            else {
                showError()
            }
        }
    }

    private fun generateList(list: TokyoTrainingResList): MutableList<BaseNode> {
        val dataList = mutableListOf<BaseNode>()
        // The total-finished button is hidden on every rebuild.
        mBinding.totalFinishedBtn.isVisible = false
        // Each chapter becomes a parent node whose children are its units, and a null res_items
        // becomes an empty list.
        val expandableChildList = list.items.mapIndexed { _, chapter ->
            val level2ChildList = chapter.unit_items.map { unit ->
                EikenRWLLevelChildEntity(unitTitle = unit.unit_title, unitProgress = unit.unit_progress, unitId = unit.unit_id, unitItems = unit.res_items?: listOf())
            }.toMutableList<BaseNode>()
            EikenRWLLevelParentEntity(chapter.chap_title, chapter.chap_progress, level2ChildList)
        }
        // Becomes true once one chapter has been expanded, so at most one chapter starts open.
        var isFirstNotFinished = false
        expandableChildList.forEachIndexed { _, item ->
            item.apply {
                // The check is an exact string match. For progress values "100%", "40%" and "0%",
                // only the second chapter is expanded.
                if (!isFirstNotFinished && item.progress != "100%") {
                    isFirstNotFinished = true
                    isExpanded = true
                } else {
                    isExpanded = false
                }
            }
            dataList += item
        }
        return dataList
    }

    override fun refreshPage() {
        super.refreshPage()
        val data = mViewModel.fetchTokyoTrainingUnitList(mDirId)
        data.observe(viewLifecycleOwner) {
            if (it is KResult.Success) {
                // Updates match by position only: server chapters or units beyond the ones held
                // are ignored, and held nodes with no server match keep their old progress.
                generateRefreshList(it.data)
                // The same list object is passed back, so the adapter redraws the edited progress.
                mAdapter.setList(mDataList)
            }
            else {
                showError()
            }
        }
    }

    private fun generateRefreshList(list: TokyoTrainingResList) {
        // 刷新进度
        list.items.forEachIndexed { index, item ->
            mDataList.getOrNull(index)?.let {
                // Only parent nodes are updated, and each child is assumed to be an
                // EikenRWLLevelChildEntity.
                if (it is EikenRWLLevelParentEntity) {
                    it.progress = item.chap_progress
                    it.childNode?.forEachIndexed { child2Index, child2 ->
                        item.unit_items.getOrNull(child2Index)?.let { info ->
                            (child2 as EikenRWLLevelChildEntity).unitProgress = info.unit_progress
                        }
                    }
                }
            }
        }
    }

    private fun jumpPractice() {
        // Does nothing until a unit's resources have been fetched successfully.
        mCurrentData?.let {
            val params = RWLPracticeJumpParams(it.unitTitle, it.unitId,
                it.unitItems.map { item -> RWLPracticeJumpParams.ResInfo(item.res_code, item.res_id, item.res_title, item.res_type) }.toMutableList(),
                5)
            EikenMultiplePracticeActivity.startActivity(requireActivity(), params)
        }
    }

}
