/*
 * Shows one Eiken level's listening and speaking training chapters as an expandable list of
 * chapters and units, and opens practice when a unit is tapped. The eiken id passed in the
 * arguments picks which entry of the activity-scoped view model's training tab data this page
 * renders. lazyInit subscribes to that data, and each successful emission either rebuilds the node
 * list or updates progress in place. Tapping a unit fetches its resources, runs a resource task
 * over them, and only starts the practice activity once that task ends.
 */
package com.iflytek.component_eiken.normal.home.speaking.training

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenFragmentRwlListBinding
import com.iflytek.component_eiken.normal.api.EikenRWLLevelChildEntity
import com.iflytek.component_eiken.normal.api.EikenRWLLevelParentEntity
import com.iflytek.component_eiken.normal.api.EikenResItem
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.list.EikenRWLListAdapter
import com.iflytek.component_eiken.normal.home.rwl.list.provider.EikenRWLLevelChildProvider
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenMultiplePracticeActivity
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingTabEntity
import com.iflytek.component_eiken.normal.home.tokyo.EikenRWLResourceTask
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toast

/**
 * 英检 听说训练列表
 */
class EikenTrainingListFragment : LazyLoadFragment() {

    companion object {
        private const val EIKEN_ID = "eiken_id"
        /**
         * The id goes into the arguments bundle rather than a field, so it is still there when the
         * fragment is recreated; initArguments reads it back.
         */
        fun newInstance(eikenId: Int): EikenTrainingListFragment {
            val fragment = EikenTrainingListFragment()
            val args = Bundle()
            args.putInt(EIKEN_ID, eikenId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * eiken id
     */
    private var mEikenId: Int = 0

    /**
     * 列表数据
     */
    private val mDataList: MutableList<BaseNode> = mutableListOf()

    /**
     * viewModel
     */
    private val mViewModel by activityViewModels<EikenCommonViewModel>()

    /**
     * 子条目provider
     */
    private val mChildProvider = EikenRWLLevelChildProvider()

    /**
     * 适配器
     */
    private val mAdapter by lazy {
        // The adapter gets the same provider instance that initView attaches the click listener
        // to, so unit taps reach requestResourceData.
        EikenRWLListAdapter(mChildProvider)
    }

    /**
     * binding
     */
    private val mBinding by lazy {
        EikenFragmentRwlListBinding.inflate(layoutInflater)
    }

    override fun initArguments() {
        // With no arguments the id falls back to 0, and handleResult then shows the item whose
        // eiken_id is 0, or the error state if there isn't exactly one.
        mEikenId = arguments?.getInt(EIKEN_ID) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // The loading state stays up until generateDataList calls showContent. refreshDataList
        // never needs to, because it only runs once generateDataList has filled the list.
        showLoading()
        mBinding.rwlRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        // 点击监听
        mChildProvider.apply {
            setItemClickListener {
                // Taps that isFastClick flags are dropped, so they start no request.
                if (isFastClick()) return@setItemClickListener
                requestResourceData(it)
            }
        }
        // 隐藏底部完成情况
        mBinding.totalFinishedBtn.visibility = View.GONE
    }

    override fun lazyInit() {
        // 观察列表数据
        mViewModel.eikenTrainingTabData.observe(this) {
            // Success and failure are checked on the same result, and either one can switch the
            // page's state.
            it.success {
                handleResult(it)
            }
            it.fail {
                showError()
            }
        }
    }

    /**
     * 处理列表数据
     */
    private fun handleResult(trainingTabEntity: EikenTrainingTabEntity) {
        // 过滤到当前页的数据
        val currentPageItem = trainingTabEntity.items.filter {
            it.eiken_id == mEikenId
        }
        // Zero matches or several matches for the id both land in the error state.
        if (currentPageItem.size == 1) {
            // 获取到了数据
            val data = currentPageItem[0]
            // A different chapter count means the list is rebuilt, which resets expansion. An
            // equal count on a non-empty list updates the existing nodes in place, so the chapters
            // the user opened stay open.
            if (mDataList.isEmpty() || mDataList.size != data.chap_items.size) {
                // 重新构建dataList
                generateDataList(data)
            } else {
                // 刷新当前数据
                refreshDataList(data)
            }
        } else {
            // 异常
            showError()
        }
    }


    /**
     * 拼装dataList
     */
    private fun generateDataList(currentPageData: EikenTrainingTabEntity.Item) {
        mDataList.clear()
        // Marks whether a chapter has already been expanded, so only the first unfinished chapter
        // opens. For example, progress values "100%", "40%" and "0%" expand only the second
        // chapter.
        var expanded = false
        mDataList.addAll(
            currentPageData.chap_items.map {
                // Children start with an empty unitItems list. requestResourceData fills it when
                // the unit is tapped.
                EikenRWLLevelParentEntity(
                    title = it.chap_title,
                    progress = it.chap_progress,
                    childNode = it.unit_items.map { item ->
                        EikenRWLLevelChildEntity(
                            unitTitle = item.unit_title, unitProgress = item.unit_progress, unitId = item.unit_id,
                            unitItems = mutableListOf()
                        )
                    }.toMutableList()
                ).apply {
                    // 判断第一个没完成的展开
                    // 判断完成的为100%
                    val isFinished = if (progress == "100%") {
                        true
                    } else {
                        false
                    }
                    if (!expanded && !isFinished) {
                        // 还未展开，并且没完成，就展开，变成true
                        expanded = true
                        this.isExpanded = true
                    } else {
                        this.isExpanded = false
                    }
                }
            }
        )
        // showContent switches the page from loading or error to the list.
        mAdapter.setNewInstance(mDataList)
        showContent(mBinding.root)
    }

    private fun refreshDataList(currentPageData: EikenTrainingTabEntity.Item) {
        currentPageData.chap_items.forEachIndexed { index, newData ->
            val oldParentData = mDataList.getOrNull(index)
            // Chapters are paired with the old nodes by position, not by id. If the chapters were
            // reordered while the count stayed the same, the new progress would land on the wrong
            // titles.
            if (oldParentData is EikenRWLLevelParentEntity) {
                // 这个是父数据，更新progress
                oldParentData.progress = newData.chap_progress
                // 取出所有的子数据数据
                newData.unit_items.forEachIndexed { childIndex, newChildData ->
                    val oldChildData = oldParentData.childNode?.getOrNull(childIndex)
                    // New units beyond the old child count are skipped. Existing children keep
                    // their title, id and unitItems, and only their progress changes.
                    if (oldChildData is EikenRWLLevelChildEntity) {
                        // 判断这个对应一下
                        oldChildData.unitProgress = newChildData.unit_progress
                    }
                }
            }
        }
        mAdapter.apply {
            // The list is handed to the adapter again so the rows redraw with the updated progress
            // values.
            setList(mDataList)
        }
    }

    override fun refreshPage() {
        super.refreshPage()
        // The reloaded data comes back through the observer registered in lazyInit, which rebuilds
        // or refreshes the list.
        mViewModel.load()
    }

    /**
     * 请求子条目数据
     * @param resData [EikenRWLLevelChildEntity] 请求资源的关键参数
     */
    private fun requestResourceData(
        resData: EikenRWLLevelChildEntity
    ) {
        // 请求听说资源数据
        mViewModel.fetchEikenTrainingResList(resData.unitId).observe(viewLifecycleOwner) {
            it.success {
                // 映射数据
                resData.unitItems = it.items.map {
                    EikenResItem(
                        it.resource_id,
                        it.resource_type,
                        it.resource_code,
                        it.resource_title,
                        it.resource_version,
                        it.zip_file_url
                    )
                }
                // The host activity must be an AppCompatActivity or the cast throws. Practice
                // starts only from taskEnd, so the activity opens after the task finishes with
                // this list.
                val eikenRWLResourceTask = EikenRWLResourceTask(requireActivity() as AppCompatActivity)
                eikenRWLResourceTask.start(
                    originList = resData.unitItems,
                    taskEnd = {
                        jumpPractice(resData)
                    }
                )
            }
            it.fail {
                // On failure the user only gets a toast. The list and the unit's earlier resources
                // are left unchanged.
                toast(R.string.base_str_check_net)
            }
        }
    }

    /**
     * 跳转练习
     * @param childEntity RWLLevelChildEntity 数据
     */
    private fun jumpPractice(childEntity: EikenRWLLevelChildEntity) {
        // The unit's resources are carried over in the same order, keeping only code, id, title
        // and type.
        val jumpParams = RWLPracticeJumpParams(
            unitTitle = childEntity.unitTitle,
            unitId = childEntity.unitId,
            resEntities = childEntity.unitItems.map {
                RWLPracticeJumpParams.ResInfo(
                    resCode = it.res_code,
                    resId = it.res_id,
                    resTitle = it.res_title,
                    resType = it.res_type
                )
            }.toMutableList(),
            type = 11
        )
        EikenMultiplePracticeActivity.startActivity(requireActivity(), jumpParams)
    }
}
