/*
 * Shows one national ranking list, either the user's own ranking or the full one, chosen by the
 * type argument. A fragment-scoped SuRankingViewModel loads and publishes this page's ranking,
 * which is observed from lazyInit. The activity-scoped one receives the help tip and the row
 * clicks that fetch a student card. Data is requested on every onResume and on retry, and
 * handleResult chooses between the empty state, a first fill that scrolls to the user's own row,
 * and a plain list refresh.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentRankingNationalRankBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.widget.SmoothScrollTopLayoutManager
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.isFastClick

/**
 *
 * @FileName:
 *          com.iflytek.component_skillup.skillup.ranking.SuRankingNationalRankFragment
 */
class SuRankingNationalRankFragment : LazyLoadFragment() {

    private val mBinding by lazy { SuFragmentRankingNationalRankBinding.inflate(layoutInflater) }

    private val mAdapter = SuRankingNationalAdapter()

    private val mItemList = mutableListOf<RankingNationalEntity.Item>()

    private lateinit var mViewModel: SuRankingViewModel
    private lateinit var mActivityViewModel: SuRankingViewModel

    private var mType = 0

    override fun initArguments() {
        // Scoped to this fragment, so each pager page has its own instance and its own
        // rankingNationalData.
        mViewModel =
            ViewModelProvider(
                this,
                SuInjectorUtils.provideRankingViewModelFactory()
            ).get(
                SuRankingViewModel::class.java
            )
        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideRankingViewModelFactory()
        ).get(SuRankingViewModel::class.java)
        // A missing arguments bundle falls back to the own-ranking type.
        mType = arguments?.getInt(TYPE) ?: TYPE_RANKING_MINE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        showLoading()
        mBinding.nationalRankRv.run {
            adapter = mAdapter
            layoutManager = if (mType == TYPE_RANKING_MINE) SmoothScrollTopLayoutManager(requireContext())
            else LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            // Looks up the student id in mItemList, which holds the last non-empty result in the
            // same order that was handed to the adapter.
            mActivityViewModel.fetchUserCardFullStudentInfo(mItemList[position].studentId)
        }
    }

    override fun lazyInit() {
        // A status whose success value is null shows the error state; the retry handler below
        // reloads through loadData.
        mViewModel.rankingNationalData.observe(viewLifecycleOwner, { status ->
            status.success?.let {
                handleResult(it)
            } ?: showError()
        })
        setRetryClick { loadData() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, which in the parent's pager happens whenever this page becomes
        // current.
        loadData()
    }

    private fun loadData() {
        // Types other than the two constants request nothing.
        when (mType) {
            TYPE_RANKING_MINE -> {
                mViewModel.fetchRankingNationalMine()
            }
            TYPE_RANKING_ALL -> {
                mViewModel.fetchRankingNationalAll()
            }
        }
    }

    private fun handleResult(result: RankingNationalEntity) {
        // An empty result leaves mItemList as it was, so the next non-empty result takes the
        // refresh branch rather than the first-fill one.
        if (result.itemList.isEmpty()) {
            showEmpty(
                result.emptyTip.ifEmpty {
                    R.string.su_ranking_national_empty.getString()
                })
        } else if (mItemList.isEmpty()) {
            mItemList.addAll(result.itemList)
            mAdapter.setNewInstance(mItemList)
            if (mType == TYPE_RANKING_MINE) {
                val mPosition = result.itemList.indexOfFirst {
                    it.isMine
                }
                if (mPosition != -1) {
                    mBinding.nationalRankRv.smoothScrollToPosition(mPosition)
                }
                // 更新空态
                updateEmptyViewStatus(result.emptyTip)
            }
            showContent(mBinding.root)
        } else {
            // Later results replace the rows without scrolling back to the user's row.
            mItemList.clear()
            mItemList.addAll(result.itemList)
            mAdapter.setList(mItemList)
            showContent(mBinding.root)
            if (mType == TYPE_RANKING_MINE) {
                // 更新空态
                updateEmptyViewStatus(result.emptyTip)
            }
        }
        // The help tip is published to the activity-scoped model after every successful result,
        // empty or not.
        mActivityViewModel.nationalInstruction.value = result.helpTip
    }

    /**
     * 更新空视图
     */
    private fun updateEmptyViewStatus(emptyTip: String) {
        // The tip container is shown only when emptyTip is non-empty, so an empty tip hides it.
        mBinding.emptyContainer.root.isVisible = emptyTip.isNotEmpty()
        mBinding.emptyContainer.emptyText.text = emptyTip
    }

    companion object {
        private const val TYPE = "type"

        /**
         * 排行榜（我的）
         */
        const val TYPE_RANKING_MINE = 0

        /**
         * 排行榜（全部）
         */
        const val TYPE_RANKING_ALL = 1

        fun newInstance(type: Int): SuRankingNationalRankFragment {
            return SuRankingNationalRankFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
        }
    }
}
