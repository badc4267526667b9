/*
 * Base screen that shows titled pages in a ViewPager2 linked to a TabLayout. Subclasses call
 * setTabList when their data is ready, and until then initView leaves the screen loading. Page
 * selection updates mCurrentIndex, which moveToNext and moveToPosition use, and it is passed to
 * the open hooks along with scroll state changes. The tab layout's touchable views are captured
 * once, after setup, and they set both position clamping and tab click enabling.
 */
package com.iflytek.library_business.commontab

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.databinding.BusAtyTabBinding
import com.iflytek.library_common.utils.LogFactory

/**
 * Describe:通用的tab activity
 */
abstract class CommonTabActivity : BaseActivity() {
    /**
     * Last page reported by onPageSelected. It stays 0 until the pager reports a selection.
     */
    private var mCurrentIndex: Int = 0

    // 是否初始化完毕
    protected var alreadyInit = false

    // tab的touchable的view集合
    private var mTouchableList = arrayListOf<View>()

    override fun initView() {
        showLoading()
    }


    val mBinding: BusAtyTabBinding by lazy {
        BusAtyTabBinding.inflate(layoutInflater)
    }

    protected fun setTabList(
        tabTitleList: List<String>, fragments: List<BaseFragment>,
        initPos: Int = 0
    ) {
        if (tabTitleList.isEmpty() || fragments.isEmpty()) {
            showEmpty()
            return
        }
        // The mediator reads titles by position, so the two counts must match.
        if (tabTitleList.size != fragments.size) {
            showError()
            return
        }
        // Set only after the lists pass both checks.
        alreadyInit = true
        mBinding.viewpager2.adapter = TabFragmentPagerAdapter(this, fragments)
        // Keeps every page alive, so switching tabs does not recreate fragments.
        mBinding.viewpager2.offscreenPageLimit = fragments.size.coerceAtLeast(1)
        TabLayoutMediator(mBinding.tabLt, mBinding.viewpager2) { tab, position ->
            tab.text = tabTitleList[position]
        }.attach()

        mBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // 切换结束页面回调
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                onCurrentPageSelected(position)
            }

            // 滚动状态回调
            override fun onPageScrollStateChanged(state: Int) {
                onPageStateChanged(state)
            }
        })

        // Position 0 is already current. Out-of-range values are ignored and the pager stays on
        // page 0.
        if (initPos > 0 && initPos < fragments.size) {
            mBinding.viewpager2.setCurrentItem(initPos, false)
        }

        // Taken after attach, when the tabs exist. The list is not refreshed later.
        mTouchableList = mBinding.tabLt.touchables

        showContent(mBinding.root)
    }

    // 隐藏tab
    protected fun hideTab() {
        mBinding.tabLt.visibility = View.GONE
    }

    // 设置 tabLt mode，有scrollable和fixed这些咯
    protected fun setTabMode(mode: Int) {
        mBinding.tabLt.tabMode = mode
    }

    // 切换下一个
    protected open fun moveToNext() {
        moveToPosition(mCurrentIndex + 1)
    }

    // 切换到指定
    protected open fun moveToPosition(pos: Int, anim: Boolean = true) {
        var position = pos
        // Bounds come from the touchable tab views, not the fragment list. With three tabs, asking
        // for 5 while on page 2 calls onPageFinish, and from page 0 it moves to page 2.
        if (position > mTouchableList.size - 1) {
            if (mCurrentIndex == mTouchableList.size - 1) {
                // 已经是最后一个
                onPageFinish()
                return
            }
            position = mTouchableList.size - 1
        } else if (position < 0) {
            // Negative positions are logged and clamped to the first page.
            LogFactory.e(TAG, "ERROR pos:$position")
            position = 0
        }
        mBinding.viewpager2.setCurrentItem(position, anim)
    }

    // 禁止滑动viewpager
    protected fun forbiddenViewSlide() {
        mBinding.viewpager2.isUserInputEnabled = false
    }

    // 设置tab不可点击或可点击
    protected fun setTabLayoutClickStatus(enable: Boolean) {
        for (view in mTouchableList) {
            view.isEnabled = enable
        }
    }

    protected fun getCurrentIndex(): Int {
        return mCurrentIndex
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    protected open fun onCurrentPageSelected(position: Int) {
        // do nothing
    }

    protected open fun onPageStateChanged(state: Int) {
        // do nothing
    }

    protected open fun onPageFinish() {
        // do nothing
    }
}
