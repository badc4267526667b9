/*
 * Shows the chapters and units of one module type and class id, loaded lazily through the view
 * model shared with the host activity. The first load builds parent and child nodes and expands
 * only the first unfinished chapter. Later refreshes write new progress values into the existing
 * nodes by position, so each chapter keeps its expanded state. Tapping a unit first runs a
 * resource task, then opens either a mixed-question screen or a practice screen, depending on
 * whether the unit is a test.
 */
package com.iflytek.component_eiken.normal.home.tab_list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_eiken.databinding.EikenFragmentRwlListBinding
import com.iflytek.component_eiken.normal.api.EikenCommonUnitList
import com.iflytek.component_eiken.normal.api.EikenRWLLevelChildEntity
import com.iflytek.component_eiken.normal.api.EikenRWLLevelParentEntity
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.question_mixed.EikenQuestionMixedActivity
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.list.EikenRWLListAdapter
import com.iflytek.component_eiken.normal.home.rwl.list.provider.EikenRWLLevelChildProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenMultiplePracticeActivity
import com.iflytek.component_eiken.normal.home.tokyo.EikenRWLResourceTask
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero

class EikenCommonTabListFragment : LazyLoadFragment() {
    private var mClassId = 0
    /**
     * The default of 1 matches the fallback used when the "TYPE" argument is read.
     */
    private var mModuleType = 1
    /**
     * Holds the last unit tapped; jumpPractice reads it only after the resource task calls back.
     */
    private var mCurrentData: EikenRWLLevelChildEntity? = null
    private lateinit var mAdapter: EikenRWLListAdapter
    /**
     * The adapter receives this list itself, and refreshPage changes these same entries in place.
     */
    private val mDataList = mutableListOf<BaseNode>()
    private val mChildProvider = EikenRWLLevelChildProvider()
    private val mBinding by lazy {
        EikenFragmentRwlListBinding.inflate(layoutInflater)
    }
    private val mViewModel: EikenCommonViewModel by activityViewModels()

    companion object {
        private const val CLASS_ID = "class_id"

        // type is stored under the literal key "TYPE" and classId under CLASS_ID; initArguments
        // reads both back.
        fun newInstance(type: Int, classId: Int): EikenCommonTabListFragment {
            return EikenCommonTabListFragment().apply {
                val args = Bundle()
                args.putInt("TYPE", type)
                args.putInt(CLASS_ID, classId)
                arguments = args
            }
        }
    }

    override fun initArguments() {
        // Bundle.getInt returns 0 for a missing key, so an absent class id becomes 0.
        mClassId = arguments?.getInt(CLASS_ID).orZero()
        // A missing "TYPE" key falls back to 1.
        mModuleType = arguments?.getInt("TYPE", 1).orZero()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The loading state stays until the fetch in lazyInit calls showContent or showError.
        showLoading()
        mAdapter = EikenRWLListAdapter(mChildProvider)
        mBinding.rwlRv.adapter = mAdapter
        mBinding.rwlRv.layoutManager = LinearLayoutManager(requireContext())
        mChildProvider.setItemClickListener {
            // Returns early when isFastClick reports true, so that tap is ignored.
            if (isFastClick()) return@setItemClickListener
            mCurrentData = it
            // The cast throws if the host activity is not an AppCompatActivity. The jump runs only
            // when the task invokes its callback.
            EikenRWLResourceTask(requireActivity() as AppCompatActivity).start(it.unitItems) {
                jumpPractice()
            }
        }
    }

    override fun lazyInit() {
        // A successful result replaces the whole list, which resets expansion to the rule in
        // generateList.
        mViewModel.fetchCommonUnitList(mModuleType, mClassId).observe(viewLifecycleOwner) { result ->
            result.success {
                mDataList.clear()
                mDataList.addAll(generateList(it))
                mAdapter.setNewInstance(mDataList)
                showContent(mBinding.root)
            }
            result.fail {
                showError()
            }
        }
    }

    override fun refreshPage() {
        super.refreshPage()
        // Uses the same fetch as lazyInit, but only patches progress values and does not call
        // showContent.
        mViewModel.fetchCommonUnitList(mModuleType, mClassId).observe(viewLifecycleOwner) { result ->
            result.success {
                generateRefreshList(it)
                mAdapter.setList(mDataList)
            }
            result.fail {
                showError()
            }
        }
    }

    /**
     * 生成列表
     */
    private fun generateList(list: EikenCommonUnitList): List<BaseNode> {
        // Hides the total-finished button on every full build.
        mBinding.totalFinishedBtn.isVisible = false
        return mutableListOf<BaseNode>().apply {
            // Only the first chapter that is not yet complete gets expanded
            var hasExpand = false
            list.itemList.forEach { item ->
                EikenRWLLevelParentEntity(
                    item.chapTitle,
                    item.chapProgress,
                    item.unitItemList.map {
                        EikenRWLLevelChildEntity(
                            0,
                            it.unitTitle,
                            it.unitProgress,
                            it.unitId,
                            it.resItemList.orEmpty(),
                            it.isTest,
                            it.testDuration
                        )
                    }.toMutableList()
                ).apply {
                    // The match is an exact string compare. With chapter progress "100%", "40%",
                    // "0%", only the second chapter is expanded.
                    if (!hasExpand && progress != "100%") {
                        hasExpand = true
                        isExpanded = true
                    } else {
                        isExpanded = false
                    }
                }.also { add(it) }
            }
        }
    }

    private fun generateRefreshList(list: EikenCommonUnitList) {
        list.itemList.forEachIndexed { index, item ->
            (mDataList.getOrNull(index) as? EikenRWLLevelParentEntity)?.run {
                this.progress = item.chapProgress
                // Each child is cast to EikenRWLLevelChildEntity, so a child of any other node
                // type would throw.
                this.childNode?.forEachIndexed { childIndex, child ->
                    item.unitItemList.getOrNull(childIndex)?.let {
                        (child as EikenRWLLevelChildEntity).unitProgress = it.unitProgress
                    }
                }
            }
        }
    }

    private fun jumpPractice() {
        mCurrentData?.run {
            // Converts the unit's resource entries into the jump parameters used by both target
            // screens.
            val items = unitItems.map {
                RWLPracticeJumpParams.ResInfo(it.res_code, it.res_id, it.res_title, it.res_type)
            }.toMutableList()
            val params = RWLPracticeJumpParams(
                unitTitle,
                unitId,
                items,
                mModuleType,
                testDuration
            )
            // isTest alone decides which activity receives the same params.
            if (isTest) {
                EikenQuestionMixedActivity.startActivity(requireActivity(), params)
            } else {
                EikenMultiplePracticeActivity.startActivity(requireActivity(), params)
            }
        }
    }
}
