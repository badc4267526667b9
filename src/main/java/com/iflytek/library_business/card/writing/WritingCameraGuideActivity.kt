/*
 * Hosts the four-page writing camera guide in a paged view with indicator points, and finishes
 * itself when the last page's button calls back through IActivityCallback.
 */
package com.iflytek.library_business.card.writing

import android.app.Activity
import android.content.Intent
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.databinding.BusActivityWritingGuidPageBinding
import com.iflytek.library_business.widget.ViewPagerWithPoint

class WritingCameraGuideActivity : BaseActivity(), IActivityCallback {

    private val mBinding: BusActivityWritingGuidPageBinding by lazy {
        BusActivityWritingGuidPageBinding.inflate(layoutInflater)
    }

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, WritingCameraGuideActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        initAdapter()
        showContent(mBinding.root)
    }

    private fun initAdapter() {
        // TYPE_GO is last, so the finish button appears only on the final page.
        val mFragmentList = listOf(
            SlideGuideFragment.newInstance(SlideGuideFragment.TYPE_1),
            SlideGuideFragment.newInstance(SlideGuideFragment.TYPE_2),
            SlideGuideFragment.newInstance(SlideGuideFragment.TYPE_3),
            SlideGuideFragment.newInstance(SlideGuideFragment.TYPE_GO),
        )
        val adapter = PhonogramStudyAdapter(mFragmentList)
        val launchAdapter: ViewPagerWithPoint.IViewPagerAdapter = adapter
        // Keeps up to three pages on each side of the current one alive, which with four pages
        // means none is torn down while swiping.
        mBinding.compViewpager.viewPager.offscreenPageLimit = 3
        mBinding.compViewpager.setAdapter(launchAdapter)
    }


    override fun showTopBar(): Boolean = false

    override fun keepScreenOn(): Boolean = false

    override fun onRightViewVisible(visible: Int) {
    }

    override fun onActivityFinished() {
        // Called by the guide's go button, closing this screen.
        finishCurrent()
    }
}
