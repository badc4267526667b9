/*
 * Shows a school ranking screen with four ranking pages, one per tab title, above a card showing
 * the current user's avatar, nickname, rank and score. The view model is taken from the host
 * activity, so the selected tab written to schoolRankTab and the ranking read from
 * currentPageUserRanking are shared with other fragments on that activity. mActivityViewModel is
 * set in initArguments and read by every later step. User info loads in lazyInit, on retry and in
 * refreshPage, and the content view is shown only after that request succeeds.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentRankingSchoolBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.colorCompat
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.toStringCompat

/**
 * Description: 校排行榜
 *
 */
class SuRankingSchoolFragment : LazyLoadFragment() {

    private lateinit var mActivityViewModel: SuRankingViewModel
    internal val mBinding by lazy { SuFragmentRankingSchoolBinding.inflate(layoutInflater) }
    private val mTitleList: MutableList<String> by lazy {
        mutableListOf(
            R.string.su_tab_practice_point.toStringCompat,
            R.string.su_tab_score.toStringCompat,
            R.string.su_tab_practice_count.toStringCompat,
            R.string.su_tab_practice_time.toStringCompat
        )
    }
    /**
     * Each page gets its tab index, 0 to 3, the same positions addLogEvent maps to screen names.
     */
    private val mFragmentList: MutableList<SuRankingSchoolRankFragment> by lazy {
        mTitleList.mapIndexed { index, _ ->
            SuRankingSchoolRankFragment.newInstance(index)
        }.toMutableList()
    }

    companion object {
        private const val TYPE = "type"

        fun newInstance(type: Int) =
            SuRankingSchoolFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        view?.setBackgroundColor(R.color.bus_color_transparent.colorCompat)
    }

    override fun initArguments() {
        super.initArguments()
        val factory = SuInjectorUtils.provideRankingViewModelFactory()
        // Scoping to requireActivity() returns the same instance to every fragment of that
        // activity, which is how tab and ranking state are shared.
        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            factory
        )[SuRankingViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        initView()
        initData()
    }

    private fun initView() {
        // With this behaviour only the visible page is resumed; the other pages are held at
        // STARTED.
        mBinding.rankVp.adapter = object : FragmentPagerAdapter(fragmentMgr, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): SuRankingSchoolRankFragment {
                return mFragmentList[position]
            }

            override fun getCount(): Int {
                return mFragmentList.size
            }
        }
        // A limit equal to the page count (4) keeps every page alive while swiping;
        // coerceAtLeast(1) keeps the value at least 1 even if the list were empty.
        mBinding.rankVp.offscreenPageLimit = mFragmentList.size.coerceAtLeast(1)
        mBinding.rankingTab.setVisibleTabCount(4)
        mBinding.rankingTab.setPageTitle(mTitleList)
        // The callback gets the selected tab position, which is logged and then published to the
        // shared view model.
        mBinding.rankingTab.setViewPagerWithIndicator(mBinding.rankVp) {
            addLogEvent()
            mActivityViewModel.schoolRankTab.value = it
        }
        mBinding.userInfoCard.onClick {
            mActivityViewModel.fetchUserCardFullStudentInfo(SharedPreferenceStorage.userCode)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        loadUserInfo()
        setRetryClick {
            loadUserInfo()
        }
    }

    override fun refreshPage() {
        super.refreshPage()
        loadUserInfo()
        mActivityViewModel.load()
    }

    private fun initData() {
        mActivityViewModel.currentPageUserRanking.observe(viewLifecycleOwner) {
            // A rank of 0 is shown as "--"; any other rank is placed into su_ranking_str, with
            // userRanking first and totalRanking second.
            val userRanking = if (it.userRanking.toString() == "0") {
                "--"
            } else {
                String.format(R.string.su_ranking_str.getString(), it.userRanking, it.totalRanking)
            }
            mBinding.userRank.text = userRanking
            mBinding.userScore.text = it.userScore
            mBinding.scoreUnitTv.text = it.userScoreUnit
            // The unit label is hidden when there is no score to attach it to.
            mBinding.scoreUnitTv.visibility = if (it.userScore.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun loadUserInfo() {
        // Each call observes the LiveData that call returns, bound to the view lifecycle, so
        // repeated refreshes each register their own observer.
        mActivityViewModel.fetchUserCardStudentInfo(SharedPreferenceStorage.userCode)
            .observe(viewLifecycleOwner) {
                it.success {
                    // A null photo is passed as an empty string.
                    loadImageWithUrl(requireContext(), it.photo ?: "", mBinding.userAvatar)
                    mBinding.userNickName.text = SharedPreferenceStorage.userNickname
                    showContent(mBinding.root)
                }
                it.fail {
                    showError()
                }
            }
    }

    private fun addLogEvent() {
        val position = mBinding.rankVp.currentItem
        // Names follow tab order, and chooseType supplies the prefix; for example, tab 2 with
        // chooseType 1 logs "Annual_question_view".
        val name = when (position) {
            0 -> "integral_view"
            1 -> "point_view"
            2 -> "question_view"
            3 -> "record_view"
            else -> "error_page"
        }
        val duration = when (mActivityViewModel.chooseType.value) {
            1 -> "Annual"
            2 -> "Monthly"
            3 -> "Sum"
            else -> "Unknown"
        }
        DataReporterManager.logScreen("${duration}_${name}")
    }
}
