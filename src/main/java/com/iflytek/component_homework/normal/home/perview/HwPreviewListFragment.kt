/*
 * Shows one homework list, chosen by a type integer stored in the fragment arguments, inside a
 * lazily loaded base fragment with loading, empty, content and error states. onViewCreated reads
 * the type, sets up the recycler and click handling, then observes the view model list that
 * matches that type. Results are copied into mDataList, which both the adapter and the click
 * handler read by position. Tapping a task either checks a word study plan before routing to it,
 * or opens the preview detail activity.
 */
package com.iflytek.component_homework.normal.home.perview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwFragmentPreviewBinding
import com.iflytek.component_homework.normal.home.HwHomeViewModel
import com.iflytek.component_homework.normal.home.HwPreviewListApiEntity
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getString as getStringExt
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.routeTo
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

class HwPreviewListFragment : LazyLoadFragment() {
    companion object {
        private const val TYPE = "type"
        const val TYPE_UNFINISHED = 1
        const val TYPE_FINISHED = 2
        const val TYPE_ALL = 3

        /**
         * The type goes into the arguments Bundle so the fragment rebuilds with it after
         * recreation; any value other than 1 or 2 selects the all-homework list and its empty
         * text.
         */
        fun newInstance(type: Int): HwPreviewListFragment {
            val fragment = HwPreviewListFragment()
            val args = Bundle()
            args.putInt(TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    var mType = 0
    val mDataList = mutableListOf<HwPreviewListApiEntity.Task>()
    val mAdapter by lazy { HwPreviewListAdapter() }
    val mBinding by lazy { HwFragmentPreviewBinding.inflate(layoutInflater) }

    private val mViewModel by viewModels<HwHomeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        // A missing argument gives 0, which matches none of the three types, so initData treats it
        // like TYPE_ALL.
        mType = arguments?.getInt(TYPE).orZero()
    }

    private fun initView() {
        // Loading stays shown until the first success or fail result from the observed list
        // replaces it.
        showLoading()

        mBinding.hwPreviewRv.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpaceVerticalDecoration(10f.dp2pxInt()))
            setHasFixedSize(true)
            itemAnimator = null
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            itemClickAction(position)
        }

        // Retry and refreshPage both call refresh, and the new results reach the observer
        // registered in initData.
        setRetryClick { mViewModel.refresh() }
    }

    private fun initData() {
        when (mType) {
            TYPE_UNFINISHED -> mViewModel.unFinishedHwList
            TYPE_FINISHED -> mViewModel.finishedHwList
            else -> mViewModel.allHwList
        }.observe(viewLifecycleOwner) { result ->
            result.success { data ->
                mDataList.clear()
                // The list is cleared and refilled rather than appended, so each emission shows
                // exactly data.tasks.
                mDataList.addAll(data.tasks)
                if (mDataList.isEmpty()) {
                    val emptyRes = when (mType) {
                        TYPE_UNFINISHED -> R.string.hw_unfinished_homework_empty
                        TYPE_FINISHED -> R.string.hw_finished_homework_empty
                        else -> R.string.hw_all_homework_empty
                    }
                    showEmpty(emptyRes.getStringExt())
                } else {
                    // Only the unfinished list posts its count on the event bus, so 3 tasks posts
                    // 3; an empty result posts nothing.
                    if (mType == TYPE_UNFINISHED) {
                        LiveEventBus.get("main_msg_key_fresh_homework_number_subscript", Int::class.java)
                                .post(mDataList.size)
                    }
                    mAdapter.setList(mDataList)
                    showContent(mBinding.root)
                }
            }
            result.fail {
                showError()
            }
        }
    }

    private fun itemClickAction(position: Int) {
        if (isFastClick()) return
        // getOrNull ignores a position that no longer exists in mDataList after a refresh shrank
        // it.
        val task = mDataList.getOrNull(position) ?: return
        val wordPlanId = task.word_plan_id.orZero()
        // A null or zero plan id takes the homework detail path, while word_plan_id 7 first checks
        // plan 7 through the view model.
        if (wordPlanId > 0) {
            // Each tap adds a new observer on the returned LiveData, bound to the view lifecycle.
            mViewModel.fetchWordStudyPlanAvailable(wordPlanId).observe(viewLifecycleOwner) { result ->
                result.success {
                    routeTo("/skill_up_a/su_ws_plan_detail") {
                        putInt("plan_id", wordPlanId)
                        putInt("plan_type", 1)
                        putString("plan_title", task.homework_title)
                    }
                }
                result.fail {
                    // A failure with errorType 2 shows no network toast, and every other error
                    // type does.
                    if (it.errorType != 2) {
                        R.string.base_str_check_net.toast()
                    }
                }
            }
        } else {
            HwPreviewDetailActivity.startHwPreviewDetailActivity(requireActivity(), task.homework_id)
        }
    }

    override fun refreshPage() {
        mViewModel.refresh()
    }
}
