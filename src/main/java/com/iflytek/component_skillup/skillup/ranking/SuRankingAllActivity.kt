/*
 * Shows a two-page ranking screen: a ViewPager holding a national fragment and a school fragment,
 * driven by a TabLayout whose tabs use custom views and per-position backgrounds. The shared
 * SuRankingViewModel carries the chosen time period, the instruction texts, the school sub-tab and
 * the tapped user's card info. initParams must create the view model before initData seeds the
 * period and starts observing card info. A period picker, visible only on the school page, opens
 * as a popup under the filter button; a new pick updates the view model and the button label, and
 * every pick logs a screen event.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityRankingAllBinding
import com.iflytek.component_skillup.databinding.SuItemRankingTabBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_business.dialog.CommonIntroductionDialog
import com.iflytek.library_business.dialog.RankingUserCardDialog
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 排行榜专题页
 */
class SuRankingAllActivity : BaseBindingActivity<SuActivityRankingAllBinding>() {

    /**
     * Created in initParams, so initData and the click handlers can rely on it being set.
     */
    private lateinit var mViewModel: SuRankingViewModel

    //选择筛选windows弹窗
    private var mChooseWindow: BasePopupView? = null

    //弹窗是否打开
    private var mIsExpanded = false

    /**
     * Overwritten each time the instruction dialog opens, with the text for the page shown at that
     * moment.
     */
    private var mInstructionText = ""

    //初始状态默认展示月度
    private var mCurrentChooseType = 2

    /**
     * getCustomTabView reads titles from here by position, so the list must be filled before
     * setTabList builds the custom tab views.
     */
    private val tabTitleList = arrayListOf<String>()

    override fun showTopBar(): Boolean = false

    override fun keepScreenOn(): Boolean = false

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, SuInjectorUtils.provideRankingViewModelFactory())
            .get(SuRankingViewModel::class.java)
    }

    override fun initView() {
        // After the base setup, the header's top margin is set to the status bar height, since
        // showTopBar returns false.
        super.initView()
        (mBinding.rankingHeader.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this@SuRankingAllActivity)

        tabTitleList.addAll(
            arrayListOf(
                R.string.su_ranking_tab_national.getToStringCompat(),
                R.string.su_ranking_tab_school.getToStringCompat()
            )
        )
        // The fragment order must match TAB_NATIONAL = 0 and TAB_SCHOOL = 1, because the tab
        // styling, the filter button visibility and the instruction choice all compare page
        // positions with these constants.
        val list = arrayListOf<BaseFragment>(
            SuRankingNationalFragment.newInstance(TAB_NATIONAL),
            SuRankingSchoolFragment.newInstance(TAB_SCHOOL)
        )
        setTabList(tabTitleList, list)

        mBinding.rankingReturnRoot.setOnClickListener {
            finishCurrent()
        }

        // The filter button can only be tapped while it is visible, which the page listener allows
        // only on the school page.
        mBinding.classifyRoot.setOnClickListener {
            expandOrCollapseChooseWindow()
        }

        mBinding.instructionRoot.setOnClickListener {
            showInstructionsDialog()
        }

    }

    override fun initData() {
        super.initData()
        //预设筛选月度数据
        mViewModel.chooseType.value = mCurrentChooseType
        //观察头像选中
        mViewModel.userCardFullInfo.observe(this, Observer {
            // A null card info is treated as a failed fetch and only shows the network toast.
            // Otherwise the dialog's third argument marks the card as the user's own when its
            // studentId equals the stored user code.
            if (it == null) {
                R.string.common_str_check_net.toast()
                return@Observer
            }
            //判断展示弹窗
            RankingUserCardDialog.showDialog(
                this,
                it,
                it.studentId == SharedPreferenceStorage.userCode
            )
        })
    }

    private fun setTabList(
        tabTitleList: List<String>,
        fragments: List<BaseFragment>,
        initPos: Int = 0
    ) {
        // The adapter returns the fragment instances built in initView. With this behavior only
        // the visible page is moved to the resumed state.
        mBinding.rankVp.adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): BaseFragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitleList[position]
            }
        }
        // The limit equals the page count, 2 here, so both fragments stay alive while switching.
        // coerceAtLeast keeps it at 1 or more for an empty list.
        mBinding.rankVp.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        // setupWithViewPager creates the tabs from the adapter's titles. For that reason the
        // custom views can only be attached after this call.
        mBinding.tabLayout.setupWithViewPager(mBinding.rankVp)

        // 为每个Tab设置自定义布局
        for (i in 0 until mBinding.tabLayout.tabCount) {
            mBinding.tabLayout.getTabAt(i)?.customView = getCustomTabView(i)
        }

        // 添加Tab选择监听
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every selection restyles all tabs at once, so the unselected and reselected
            // callbacks have nothing to do.
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabSelectedView()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        mBinding.rankVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // position is the leftmost page currently visible. Example: while dragging from the
            // school page back toward national, position becomes 0 at once and the filter button
            // hides before the swipe settles.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //如果在学校的排行榜页面的话，打开右上角班级选择按钮
                mBinding.classifyRoot.visibility =
                    if (position == TAB_SCHOOL) View.VISIBLE else View.GONE
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        //更新初始位置的选中背景
        if (initPos in 0 until fragments.size) {
            // The selection listener only fires on changes, so the first tab has to be styled
            // here. With the default initPos 0 and two fragments, the range check passes.
            setTabSelectedView()
            mBinding.rankVp.setCurrentItem(initPos, false)
        }

        showContent(mBinding.root)
    }

    /**
     * 获取自定义的Tab视图
     */
    private fun getCustomTabView(position: Int): View {
        // Inflated without a parent, because TabLayout attaches it as the tab's custom view.
        val tabBinding = SuItemRankingTabBinding.inflate(layoutInflater)
        tabBinding.tabTv.text = tabTitleList[position]
        return tabBinding.root
    }

    /**
     * 设置选中Tab的显示效果
     */
    private fun setTabSelectedView() {
        // Styles are chosen by index. Only positions 0 and 1 have a branch, so any further tab
        // would keep its default look.
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i)
            //设置选中状态
            val isSelected = (i == mBinding.tabLayout.selectedTabPosition)
            val tabCustomView = tab?.customView?.findViewById<TextView>(R.id.tabTv)

            // 根据选中状态设置不同的样式
            val textColor = if (isSelected) {
                // The colour strings are parsed again on every call, for every tab.
                Color.parseColor("#CD6C69FE")
            } else {
                Color.parseColor("#9AFFFFFF")
            }

            // 根据位置和选中状态设置不同的背景
            when (i) {
                TAB_NATIONAL -> { // 第一个tab（国家级）
                    val bgRes = if (isSelected) {
                        R.drawable.su_bg_ranking_tab_left_selected
                    } else {
                        R.drawable.su_bg_ranking_tab_left_unselected
                    }
                    tab?.view?.setBackgroundResource(bgRes)
                    tabCustomView?.setTextColor(textColor)
                }

                TAB_SCHOOL -> { // 第二个tab（校园级）
                    val bgRes = if (isSelected) {
                        R.drawable.su_bg_ranking_tab_right_selected
                    } else {
                        R.drawable.su_bg_ranking_tab_right_unselected
                    }
                    tab?.view?.setBackgroundResource(bgRes)
                    tabCustomView?.setTextColor(textColor)
                }
            }
        }
    }

    /**
     * 显示说明弹窗
     */
    private fun showInstructionsDialog() {
        // Any page other than national falls through to the school text. A missing LiveData value
        // becomes an empty string rather than being skipped.
        val currentPosition = mBinding.rankVp.currentItem
        mInstructionText = if (currentPosition == TAB_NATIONAL) {
            //国家级
            mViewModel.nationalInstruction.value ?: ""
        } else {
            //校园级
            mViewModel.schoolInstruction.value ?: ""
        }
        //展示提示弹框
        CommonIntroductionDialog.showIntroductionDialog(supportFragmentManager, mInstructionText)
    }

    /**
     * 显示选择弹出窗(仅针对第二页别版所显示)
     */
    private fun showChooseWindow() {
        // The arrow turns to 180 degrees while the popup is open. beforeDismiss turns it back to
        // 0, however the popup closes.
        rotateArrow(180f)
        // A new popup is built on each open and given the current period.
        val chooseTimePopupView = SuChooseTimePopupView(this, mCurrentChooseType)
        //设置选中回调
        chooseTimePopupView.setListener {
            // Picking the period that is already active skips the view model and label update, but
            // the popup is still dismissed and the event is still logged.
            if (mCurrentChooseType != it) {
                mCurrentChooseType = it
                //通知选择了哪个选项
                mViewModel.chooseType.value = mCurrentChooseType
                //设置text
                setSideText()
            }
            //关闭弹窗
            mChooseWindow?.dismiss()
            addLogEvent()
        }
        //构建弹窗
        mChooseWindow = XPopup.Builder(this)
            .atView(mBinding.classifyRoot)
            .popupPosition(PopupPosition.Bottom)
            .setPopupCallback(object : SimpleCallback() {
                // Clearing the flag on every dismissal, outside taps included, keeps the toggle in
                // expandOrCollapseChooseWindow in step with what is on screen.
                override fun onDismiss(popupView: BasePopupView) {
                    mIsExpanded = false
                }

                override fun beforeDismiss(popupView: BasePopupView) {
                    rotateArrow(0f)
                }
            })
            .asCustom(chooseTimePopupView).apply {
                show()
            }

    }

    /**
     * 将选中的情况设置展示
     */
    private fun setSideText() {
        // 1 is annual, 2 is monthly and 3 is total. Any other value falls back to the monthly
        // label.
        mBinding.classifyTitle.text = when (mCurrentChooseType) {
            1 -> R.string.bus_str_year.getToStringCompat()
            2 -> R.string.bus_str_monthly.getToStringCompat()
            3 -> R.string.bus_str_total.getToStringCompat()
            else -> R.string.bus_str_monthly.getToStringCompat()
        }
    }

    /**
     * 展开或收紧筛选选择器
     */
    private fun expandOrCollapseChooseWindow() {
        // The flag is flipped after acting. If the popup was closed by a pick, onDismiss has
        // already reset it to false, so the next tap opens the popup again.
        if (mIsExpanded) {
            closeChooseWindow()
        } else {
            showChooseWindow()
        }
        mIsExpanded = !mIsExpanded
    }

    /**
     * 关闭选择弹框时相关连带设置
     */
    private fun closeChooseWindow() {
        rotateArrow(0f)
        mChooseWindow?.dismiss()
    }

    private fun rotateArrow(value: Float) {
        // Rotation targets an absolute angle over 400 ms, so repeated calls settle on the same
        // final position.
        mBinding.arrowIv.animate().rotation(value).setDuration(400).start()
    }

    /**
     * The screen name joins the period label and the school sub-tab label. For example,
     * schoolRankTab 1 with period 2 gives "Monthly_point_view". A null or out-of-range sub-tab
     * gives "error_page", and an unknown period gives "Unknown".
     */
    private fun addLogEvent() {
        //第一步确定校园级排行榜当前的横tab页
        val tabScreenText = when (mViewModel.schoolRankTab.value) {
            0 -> {
                //积分榜
                "integral_view"
            }

            1 -> {
                //个人知识点练习榜
                "point_view"
            }

            2 -> {
                //小队知识点表现榜
                "question_view"
            }

            3 -> {
                //答题排行榜
                "record_view"
            }

            else -> {
                //异常情况
                "error_page"
            }
        }
        //注意第二步确定你要查看哪个时间排序，1年度，2月度，3总计
        val chooseRankTabScreenText = when (mCurrentChooseType) {
            1 -> {
                //年度
                "Annual"
            }

            2 -> {
                //月度
                "Monthly"
            }

            3 -> {
                //总计
                "Sum"
            }

            else -> {
                //异常情况
                "Unknown"
            }
        }
        DataReporterManager.logScreen("${chooseRankTabScreenText}_${tabScreenText}")
    }

    companion object {
        private const val TAB_NATIONAL = 0
        private const val TAB_SCHOOL = 1

        /**
         * No extras are passed, so the screen always opens on the national tab with the monthly
         * period preset.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, SuRankingAllActivity::class.java))
        }
    }
}
