/*
 * Runs an onboarding screen in a ViewPager2 whose pages come from the DISPLAY_MODE intent extra:
 * the introduction, the recording test, or both. The Next button either moves the pager itself or
 * sends nextEvent to GuideViewModel. The view model then answers through guideFinishedLiveData,
 * which moves to the next page or closes the screen. The page-change callback swaps the bottom
 * buttons, locks swiping on the recording page and relabels Next on the last page. Cancel opens a
 * confirm dialog that either jumps to the test or closes the screen.
 */
package com.iflytek.component_main.startup.guide

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityGuideMainBinding
import com.iflytek.component_main.startup.guide.introduction.AppIntroductionPage
import com.iflytek.component_main.startup.guide.test.RecordingTestFinishedPage
import com.iflytek.component_main.startup.guide.test.RecordingTestPrepareIntroPage
import com.iflytek.component_main.startup.guide.test.RecordingTestProcessPage
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.utils.BaseClickProxy
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.orFalse

/**
 * 介绍页、录音测试
 */
class GuideMainActivity : BaseBindingActivity<MainActivityGuideMainBinding>() {

    /**
     * Mode values read from the intent under DISPLAY_MODE; a value other than these three adds no
     * pages in initPageData.
     */
    companion object {
        //显示全部
        const val DISPLAY_MODE_ALL = 1

        //仅显示引导页
        const val DISPLAY_MODE_GUIDE = 2

        //仅显示录音测试
        const val DISPLAY_MODE_RECORD = 3

        /**
         * 显示模式
         */
        const val DISPLAY_MODE = "display_mode"
    }

    //分三种场景：引导页，录音测试，全部（初始化APP的时候），默认全部
    private val displayMode by lazy { intent.getIntExtra(DISPLAY_MODE, DISPLAY_MODE_ALL) }

    /**
     * Activity-scoped view model that carries the next-click, finished, Next-enabled and
     * near-last-page signals.
     */
    private val viewModel by viewModels<GuideViewModel>()

    /**
     * The order of this list is the pager order, and skipGuide and checkCurrentPage look pages up
     * by position in it.
     */
    private val guideTotalPages = mutableListOf<Fragment>()

    /**
     * Set once the view model reports the test finished; after that, Next moves the pager directly
     * instead of sending nextEvent.
     */
    private var guideProcessEnd = false

    override fun initView() {
        ImmersionBar
                .with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        // Must run before the adapter is built, because the adapter and offscreenPageLimit both
        // read this list.
        initPageData()
        mBinding.guideVp.apply {
            adapter = GuideTotalAdapter(this@GuideMainActivity, guideTotalPages)
            // A limit equal to the page count keeps every page alive, so test pages keep their
            // state when the user swipes back.
            offscreenPageLimit = guideTotalPages.size
            setPageTransformer(
                    MarginPageTransformer(
                            1
                    )
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    checkCurrentPage(position)
                }
            })
        }
        mBinding.cancelBtn.onClick {
            showSureDialog()
        }
        mBinding.nextBtn.setOnClickListener(BaseClickProxy({
            // In RECORD mode there are two pages, so pressing Next on index 1, the recording page,
            // closes the screen.
            if (displayMode == DISPLAY_MODE_RECORD && mBinding.guideVp.currentItem == guideTotalPages.size - 1) {
                endGuide()
                return@BaseClickProxy
            }
            //在介绍页引导模式下，点击“下一步"，等同于点击“完成” 事件
            if (guideProcessEnd || displayMode == DISPLAY_MODE_RECORD) {
                moveNext()
            } else {
                //发送事件给录音测试页（所有，或者单测试），由该页面发送下一步事件或结束事件
                viewModel.nextEvent()
            }
        }, lastTime = 200))
        mBinding.bottomEndButton.onClick { endGuide() }
        // In GUIDE mode this closes the screen; otherwise it advances one page, e.g. in ALL mode
        // from the recording page (index 2) to the finished page (index 3).
        viewModel.guideFinishedLiveData.observe(this) {
            guideProcessEnd = true
            flipPageOrFinish()
        }
        // enablePlus changes both the enabled state and the text colour.
        viewModel.nextBtnEnable.observe(this) {
            mBinding.nextBtn.enablePlus(it)
        }
        viewModel.approachLastPage.observe(this) {
            if (displayMode == DISPLAY_MODE_GUIDE) {
                //仅当是显示模式 是 引导页 的时候，才修改btnText，否则不修改。
                setLastNextBtnText(it)
            }
        }
        showContent()
        // Cleared on every opening, whatever the mode and whether or not the flow is completed.
        SharedPreferenceStorage.showAppGuide = false
    }

    /**
     * The default true sets the OK label; false restores the Next label.
     */
    private fun setLastNextBtnText(last: Boolean = true) {
        val text = if (last) {
            getToStringCompat(R.string.common_ok)
        } else {
            getToStringCompat(R.string.common_next)
        }
        mBinding.nextBtn.text = text
    }

    /**
     * The dialog's cancelBtn skips via skipGuide and continueBtn only dismisses; every dismissal,
     * including a tap outside, hides the system bars again.
     */
    private fun showSureDialog() {
        MaterialDialog(this).apply {
            customView(
                viewRes = R.layout.main_layout_guide_cancel_dialog,
                noVerticalPadding = true
            )
            lifecycleOwner(this@GuideMainActivity)
            cancelOnTouchOutside(true)
            getCustomView().apply {
                findViewById<View>(R.id.cancelBtn).onClick {
                    dismiss()
                    skipGuide()
                }
                findViewById<View>(R.id.continueBtn).onClick {
                    dismiss()
                }
            }
            setOnDismissListener {
                ImmersionBar
                        .with(this@GuideMainActivity)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init()
            }
            show()
        }
    }

    /**
     * In ALL mode, skipping from the introduction jumps without animation to the test prepare
     * page; in every other case the screen closes.
     */
    internal fun skipGuide() {
        // dialog 内触发的跳过引导
        if (displayMode == DISPLAY_MODE_ALL) {
            //仅当现在在介绍页 并且 显示模式是 DISPLAY_MODE_ALL 时，更换到 RecordingTestPrepareIntroPage
            if (guideTotalPages.getOrNull(mBinding.guideVp.currentItem) is AppIntroductionPage) {
                // Index 1 is RecordingTestPrepareIntroPage only in the ALL-mode order built by
                // initPageData.
                mBinding.guideVp.setCurrentItem(1, false)
            } else {
                //其他情况，结束引导
                endGuide()
            }
        } else {
            endGuide()
        }
    }

    override fun showTopBar(): Boolean {
        return false
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    /**
     * Builds the page order for each mode: ALL has four pages, GUIDE one, RECORD two.
     */
    private fun initPageData() {
        when (displayMode) {
            DISPLAY_MODE_ALL -> {
                //介绍页，测试介绍页，测试录音页，测试完成页
                guideTotalPages += AppIntroductionPage()
                guideTotalPages += RecordingTestPrepareIntroPage()
                guideTotalPages += RecordingTestProcessPage()
                guideTotalPages += RecordingTestFinishedPage()
            }
            DISPLAY_MODE_GUIDE -> {
                guideTotalPages += AppIntroductionPage()
            }
            DISPLAY_MODE_RECORD -> {
                //测试介绍页，测试录音页
                guideTotalPages += RecordingTestPrepareIntroPage()
                guideTotalPages += RecordingTestProcessPage()
            }
        }
    }

    /**
     * Does nothing on the last index, so repeated events cannot go past the end.
     */
    private fun moveNext() {
        if (mBinding.guideVp.currentItem < guideTotalPages.size - 1) {
            mBinding.guideVp.currentItem += 1
        }
    }

    private fun flipPageOrFinish() {
        if (displayMode == DISPLAY_MODE_GUIDE) {
            //显示模式为引导页时，直接结束
            endGuide()
        } else {
            // ALL 跟 RECORD 是进入下一页
            moveNext()
        }
    }

    /**
     * The finished page shows only the end button. The recording page keeps Next at the view
     * model's value (null counts as false) and disables swiping. Any other page enables both.
     */
    private fun checkCurrentPage(position: Int) {
        val currentFragment = guideTotalPages.getOrNull(position)
        when (currentFragment) {
            is RecordingTestFinishedPage -> {
                mBinding.bottomPairButton.visibility = View.GONE
                mBinding.bottomEndButton.visibility = View.VISIBLE
            }
            is RecordingTestProcessPage -> {
                mBinding.bottomPairButton.visibility = View.VISIBLE
                mBinding.bottomEndButton.visibility = View.GONE
                mBinding.nextBtn.enablePlus(viewModel.nextBtnEnable.value.orFalse())
                mBinding.guideVp.isUserInputEnabled = false
            }
            else -> {
                mBinding.bottomPairButton.visibility = View.VISIBLE
                mBinding.bottomEndButton.visibility = View.GONE
                mBinding.nextBtn.enablePlus(true)
                mBinding.guideVp.isUserInputEnabled = true
            }
        }
        // Only RECORD mode relabels Next here; GUIDE mode relabels it through approachLastPage.
        if (displayMode == DISPLAY_MODE_RECORD) {
            val index = position == guideTotalPages.size - 1
            if (index) {
                setLastNextBtnText()
            }
        }
    }

    /**
     * Grey text marks the button as disabled and blue as enabled.
     */
    private fun TextView.enablePlus(enable: Boolean = true) {
        this.isEnabled = enable
        this.setTextColor(getColorCompat(if (enable) R.color.main_guide_blue else R.color.bus_guide_gray))
    }

    /**
     * Every exit path, whether finishing, skipping or pressing the end button, goes through here.
     */
    private fun endGuide() {
        finishCurrent()
    }

}
