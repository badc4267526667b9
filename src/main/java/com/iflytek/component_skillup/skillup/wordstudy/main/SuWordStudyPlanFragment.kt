/*
 * Shows the learner's word-study plans in a grid and ends the list with an add-plan card. The plan
 * list comes from an activity-scoped view model. It is first loaded on lazy init, reloaded on
 * retry, and re-fetched when a refresh event arrives on the event bus. All three paths go through
 * handleResult. Tapping a plan stores its id and name, shows a loading dialog and passes the id to
 * the view model. The planDetail observer then opens either the finished screen or the preview
 * screen.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordstudyBooksListBinding
import com.iflytek.component_skillup.skillup.wordstudy.StudyWordPlanDetailData
import com.iflytek.component_skillup.skillup.wordstudy.StudyWordPlanStatusData
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyPlanEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.skillup.wordstudy.plan.SuWordStudyPlanActivity
import com.iflytek.component_skillup.skillup.wordstudy.plan.SuWordStudyPlanPreviewActivity
import com.iflytek.component_skillup.skillup.wordstudy.practice.SuWordStudyFinishedActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The view model is scoped to the host activity, so other fragments of that activity share the
 * same planData and planDetail streams.
 */
class SuWordStudyPlanFragment : LazyLoadFragment() {

    private val mBinding by lazy {
        SuActivityWordstudyBooksListBinding.inflate(layoutInflater)
    }
    private lateinit var mViewModel: SuWordStudyViewModel
    private lateinit var mAdapter: SuWordStudyPlanAdapter
    /**
     * These hold the last tapped plan, because the planDetail callback carries no id or name of
     * its own.
     */
    private var mPlanId = 0
    private var mPlanName = ""

    /**
     * This mirrors the adapter's data so that click positions can be read back as entities.
     */
    private val mDataList: MutableList<SuWordStudyPlanEntity> = mutableListOf()
    private val mLoadingDialog by lazy { CommonLoadingDialog() }
    private var mIsRefresh: Boolean = false

    /**
     * initParams must run first, because initView binds mAdapter and initData observes mViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    override fun lazyInit() {
        super.lazyInit()
        // This is the first plan fetch; its result arrives through the planData observer in
        // initData.
        mViewModel.load()
    }

    private fun initParams() {
        mViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideWordStudyViewModelFactory()
        )[SuWordStudyViewModel::class.java]
        mAdapter = SuWordStudyPlanAdapter()
        // Registered here, inside onViewCreated, because the observer is tied to
        // viewLifecycleOwner, which exists only once the view has been created.
        receiveRefreshMsg()
    }

    private fun initView() {
        showLoading()
        val rv = mBinding.wsBookListRv
        rv.adapter = mAdapter
        // Tablets get 8 columns with 31dp spacing; other devices get 3 columns with 23dp spacing.
        val spanCount = if (isPad()) 8 else 3
        rv.layoutManager = GridLayoutManager(requireContext(), spanCount)
        val spanSpace = if (isPad()) 31F.dp2pxInt() else 23F.dp2pxInt()
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spanSpace,
                true
            )
        )
        mAdapter.setOnItemClickListener { adapter, _, position ->
            when (adapter.getItemViewType(position)) {
                1 -> {
                    mPlanId = mDataList[position].id
                    mPlanName = mDataList[position].name
                    jumpPlanDetail(mPlanId)
                }

                2 -> {
                    addPlan()
                }
            }
        }
        mBinding.swAddPlanStub.wsAddPlanIv.setOnClickListener {
            addPlan()
        }
        setRetryClick {
            mViewModel.load()
        }
    }

    private fun initData() {
        mViewModel.planData.observe(viewLifecycleOwner) {
            handleResult(it)
        }
        mViewModel.planDetail.observe(viewLifecycleOwner) { result ->
            mLoadingDialog.hideDialog()
            result.success?.let {
                // Only a challenge_status of 3 leads to the finished screen; any other status
                // opens the preview.
                if (it.challenge_status == 3) {
                    SuWordStudyFinishedActivity.startActivity(
                        requireActivity(),
                        mPlanId, mPlanName
                    )
                } else {
                    SuWordStudyPlanPreviewActivity.startActivity(requireActivity(), mPlanId)
                }
            } ?: run {
                LogFactory.i(
                    "SuWordStudyPlanPreviewActivity",
                    "init page fatal error:${result.error}"
                )
                toast(R.string.base_str_check_net)
            }
        }
    }

    /**
     * On success, the list always ends with the add card, so a list with no plans has size 1. On
     * failure, the error view is shown.
     */
    private fun handleResult(result: StudyWordPlanStatusData) {
        result.success?.let { successData ->
            val list = successData.items.toMutableList()
            // trailing entry that shows the add-plan card
            SuWordStudyPlanEntity(itemType = 2).also {
                list.add(it)
            }
            setBookLists(list)
        } ?: run {
            LogFactory.i(TAG, "init page fatal error:${result.error}")
            result.error?.let { debugToast(it) }
            showError()
        }
    }

    private fun receiveRefreshMsg() {
        LiveEventBus.get("su_msg_key_fresh_plan_list", NoneParamsMsgEvent::class.java)
            .observe(viewLifecycleOwner) {
                mIsRefresh = true
                // Every refresh event starts a new observation of getLastPlanData, whose result is
                // routed through handleResult.
                refreshPlanList()
            }
    }

    private fun refreshPlanList() {
        mViewModel.getLastPlanData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun setBookLists(successData: MutableList<SuWordStudyPlanEntity>) {
        // A size above 1 means at least one real plan. For example, two plans plus the add card
        // gives 3, so the grid is filled. A size of 1 leaves the grid unchanged and shows the
        // add-plan stub instead.
        if (successData.size > 1) {
            mBinding.swAddPlanStub.root.visibility = View.GONE
            mDataList.clear()
            mDataList.addAll(successData)
            mAdapter.setNewInstance(successData)
        } else {
            mBinding.swAddPlanStub.root.visibility = View.VISIBLE
        }
        // The content view is shown in both branches, so the stub stays visible inside it.
        showContent(mBinding.root)
    }

    private fun jumpPlanDetail(planId: Int) {
        mLoadingDialog.showDialog(childFragmentManager)
        // Setting the id is what makes the view model emit planDetail, and that emission is
        // handled in initData.
        mViewModel.setPlanId(planId)
    }

    private fun addPlan() {
        // Both the add card and the stub's button open the plan editor with these same fixed
        // arguments.
        SuWordStudyPlanActivity.startActivity(requireActivity(), 1, "", 0, 0)
    }

    companion object {
        fun newInstance(): SuWordStudyPlanFragment {
            return SuWordStudyPlanFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
