/*
 * Hosts the national ranking screen as a two-page ViewPager whose tab titles and pages both come
 * from the same two-entry title list, so page index 0 gets a SuRankingNationalRankFragment of type
 * 0 (own ranking) and index 1 gets type 1 (all). initArguments obtains the activity-scoped
 * SuRankingViewModel, the same instance the child pages reach through requireActivity.
 * onViewCreated wires the pager, the tab indicator and screen logging, then shows the content.
 * Each page switch reported by the indicator logs a screen name for the current item.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentRankingNationalBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.toStringCompat

/**
 *
 * @FileName:
 *          com.iflytek.component_skillup.skillup.ranking.SuRankingNationalFragment
 */
class SuRankingNationalFragment : LazyLoadFragment() {

    private val mBinding by lazy { SuFragmentRankingNationalBinding.inflate(layoutInflater) }

    private var mActivityViewModel: SuRankingViewModel? = null

    private val mTitleList by lazy {
        mutableListOf<String>(
            R.string.su_tab_national_rank.toStringCompat,
            R.string.su_tab_national_top10.toStringCompat
        )
    }

    private val mFragmentList by lazy {
        // Pages are created by title position, so reordering mTitleList changes which ranking type
        // each tab shows.
        mTitleList.mapIndexed { index, s ->
            SuRankingNationalRankFragment.newInstance(index)
        }
    }

    override fun initArguments() {
        super.initArguments()
        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideRankingViewModelFactory()
        ).get(SuRankingViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        //设置transparent背景
        view?.setBackgroundColor(R.color.bus_color_transparent.getColorCompat())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.rankVp.run {
            adapter =
                object : FragmentPagerAdapter(fragmentMgr, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getItem(position: Int): SuRankingNationalRankFragment {
                        return mFragmentList[position]
                    }

                    override fun getCount() = mFragmentList.size
                }

            // Keeps every page alive off screen; with two pages the limit is 2, and the floor of 1
            // only matters for an empty list.
            offscreenPageLimit = mFragmentList.size.coerceAtLeast(1)

        }
        mBinding.rankingTab.run {
            setVisibleTabCount(2)
            setPageTitle(mTitleList)
            setViewPagerWithIndicator(mBinding.rankVp) {
                //统计
                addLogEvent()
            }
        }
        showContent(mBinding.root)
    }

    companion object {
        private const val TYPE = "type"

        fun newInstance(type: Int): SuRankingNationalFragment {
            return SuRankingNationalFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE, type)
                }
            }
        }
    }

    private fun addLogEvent() {
        // Screen names follow the page order of mTitleList; any index beyond 1 is reported as
        // error_page.
        val screenPos = when (mBinding.rankVp.currentItem) {
            0 -> "National_self_view"
            1 -> "National_top_view"
            else -> "error_page"
        }
        DataReporterManager.logScreen(screenPos)
    }

}
