/*
 * Shows the points mission screen: today's and total points, the user avatar, a help dialog and a
 * tabbed pager with one MissionFragment per mission type. initData observes two MissionViewModel
 * streams. mainFeedData replaces the mission types, rebuilds the pager fragments and refreshes the
 * header, while updateMissionPoint replaces the types and refreshes only the header and tab
 * badges. The shared tabContents list feeds both the fragment list and the tab mediator, and the
 * mediator is attached on the first header refresh. A failure from either stream shows the error
 * state, and retry calls load again.
 */
package com.iflytek.elst.component_point.feed

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.elst.component_point.R
import com.iflytek.elst.component_point.api.MissionMainFeedEntity
import com.iflytek.elst.component_point.databinding.PointActivityMainBinding
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_business.commontab.TabFragmentPagerAdapter
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.net.success
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.router.navigateTo
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.routeTo

/**
 * 积分任务主页
 */
class PointMissionMainActivity : BaseBindingActivity<PointActivityMainBinding>() {

    private val viewModel by viewModels<MissionViewModel>()

    /**
     * Holds help_tips from the latest response; the instruction area passes it to the dialog.
     */
    private var mCurrentInstruction = ""

    /**
     * Mission types in tab order; an index here matches the tab and fragment at the same position.
     */
    private val tabContents = mutableListOf<MissionMainFeedEntity.MissionType>()

    private val fragmentAdapter: TabFragmentPagerAdapter by lazy {
        TabFragmentPagerAdapter(this)
    }

    /**
     * Its callback reads tabContents by position, so the list must be filled before attach is
     * called.
     */
    private val tabLayoutMediator: TabLayoutMediator by lazy {
        TabLayoutMediator(mBinding.missionTab, mBinding.missionContentVp) { tab, position ->
            val info = tabContents[position]
            tab.text = info.type_name
            setTabBadge(tab, info.unclaimed_count)
        }
    }

    override fun initView() {
        showLoading()
        //状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val constraintLayoutParams =
            mBinding.missionReturnRoot.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the back button below the status bar, since the top bar is hidden.
        constraintLayoutParams.topMargin = statusBarHeight
        initVP()
        mBinding.missionReturnRoot.setOnClickListener {
            finishCurrent()
        }
        mBinding.missionDetailBtn.setOnClickListener {
            navigateTo("/point_a/mission_detail")
        }
        mBinding.instructionRoot.setOnClickListener {
            CommonIntroductionDialog.showIntroductionDialog(
                supportFragmentManager,
                mCurrentInstruction
            )
        }
        loadImageWithUrl(this, SharedPreferenceStorage.userAvatarUrl.orEmpty(), mBinding.userAvatar)
        //个人卡片
        multipleClickEvents(mBinding.pointMainTitle, mBinding.pointJumpIv) {
            routeTo("/main_a/user_card_overview")
        }
        setRetryClick {
            viewModel.load()
        }
    }

    /**
     * For prefix "Today " and count 12 this gives "Today <font color='#1c84fe'>12</font>", so
     * after parseHtml only the number is colored.
     */
    private fun wrapColor(prefix: String, count: Int): String =
        "$prefix<font color='#1c84fe'>$count</font>"

    /**
     * Builds one new fragment per mission type, in the same order as tabContents.
     */
    private fun missionFragments(): List<MissionFragment> = tabContents.map {
        MissionFragment.newInstance(it.type_id)
    }

    override fun initData() {
        viewModel.mainFeedData.observe(this) {
            it.success { entity ->
                tabContents.clear()
                tabContents.addAll(entity.mission_type)
                setFeedContent(entity)
                showContent()
            }
            it.fail { failed ->
                showError()
            }
        }
        viewModel.updateMissionPoint.observe(this) {
            it.success { entity ->
                tabContents.clear()
                tabContents.addAll(entity.mission_type)
                updatePointText(entity)
            }
            it.fail { failed ->
                showError()
            }
        }
        viewModel.load()
    }

    private fun setFeedContent(entity: MissionMainFeedEntity) {
        // Fragments are set before updatePointText so the first attach sees a populated adapter.
        fragmentAdapter.setFragments(missionFragments())
        updatePointText(entity)
    }

    private fun updatePointText(entity: MissionMainFeedEntity) {
        mBinding.todayScoreTv.text =
            wrapColor(
                getToStringCompat(R.string.point_prefix_get_point_today),
                entity.today_count
            ).parseHtml()
        mBinding.totalScoreTv.text =
            wrapColor(
                getToStringCompat(R.string.point_prefix_get_point_total),
                entity.total_integral
            ).parseHtml()
        mCurrentInstruction = entity.help_tips
        // The first call attaches the mediator, which creates the tabs and their badges; later
        // calls only refresh the badges on the existing tabs.
        if (tabLayoutMediator.isAttached) {
            tabContents.forEachIndexed { index, missionType ->
                mBinding.missionTab.getTabAt(index)?.run {
                    setTabBadge(this, missionType.unclaimed_count)
                }
            }
        } else {
            tabLayoutMediator.attach()
        }
    }

    private fun setTabBadge(tab: TabLayout.Tab, num: Int) {
        // A count of zero or less removes the badge instead of showing it.
        if (num > 0) {
            with(tab.orCreateBadge) {
                // With three characters the badge shows counts above 99 as "99+".
                this.maxCharacterCount = 3
                this.backgroundColor = getColorCompat(R.color.bus_color_red5)
                this.number = num
            }
        } else {
            tab.removeBadge()
        }
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = false

    private fun initVP() {
        mBinding.missionContentVp.setAdapter(fragmentAdapter)
        // Keeps up to four pages on each side of the current one alive.
        mBinding.missionContentVp.offscreenPageLimit = 4
    }
}
