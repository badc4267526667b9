/*
 * Preview screen for one phonogram resource, identified by the resource code and id carried in the
 * launch intent. initParams reads the extras and creates the view model, and initData relies on
 * that view model already existing. initView inflates the layout and wires the practice and
 * challenge buttons. initData then observes the resource data and requests it. On success the top
 * bar title is set and a four-page pager with a dot indicator is built. On failure the download
 * record for the resource code is deleted and an error is shown.
 */
package com.iflytek.component_skillup.skillup.phonogram.preview

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityPhonogramPreviewBinding
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramIndexFileJsonEntity
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.skillup.phonogram.challenge.SuPhonogramChallengeActivity
import com.iflytek.component_skillup.skillup.phonogram.practice.SuPhonogramPracticeActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.utils.getColorCompat
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

class SuPhonogramPreviewActivity : BaseActivity() {
    companion object {
        private const val TAG = "PhonogramPreviewActivity"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_ID = "resource_id"
        /**
         * Opens the preview from any activity. The code is used to load data, and both the code
         * and the id are passed on to the practice and challenge screens.
         */
        fun startPhonogramPreviewActivity(
            activity: Activity,
            resourceId: Int,
            resourceCode: String
        ) {
            val intent = Intent(activity, SuPhonogramPreviewActivity::class.java)
            intent.putExtra(RESOURCE_CODE, resourceCode)
            intent.putExtra(RESOURCE_ID,resourceId)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: SuActivityPhonogramPreviewBinding

    private lateinit var mViewModel: SuPhonogramViewModel

    private var mResourceCode = ""
    private var mResourceId = 0

    /**
     * Filled by initViewPager. The pager adapter's page lookup and count and the indicator's
     * circle count all read this list.
     */
    private val mFragments = mutableListOf<BaseFragment>()

    override fun initParams() {
        mResourceCode = intent.getStringExtra(RESOURCE_CODE) ?: ""
        mResourceId = intent.getIntExtra(RESOURCE_ID,0)

        mViewModel = ViewModelProvider(this,SuInjectorUtils.providePhonogramViewModelFactory()).get(SuPhonogramViewModel::class.java)
    }

    override fun initView() {
        mBinding = SuActivityPhonogramPreviewBinding.inflate(layoutInflater)
        mBinding.phonogramPracticeBtn.setOnClickListener {
            // The practice screen receives the same id and code that this screen was started with.
            SuPhonogramPracticeActivity.startPhonogramPracticeActivity(this,mResourceId,mResourceCode)
        }
        mBinding.phonogramChallengeBtn.setOnClickListener {
            val jumpParams = CommonJumpParams(
                resourceId = mResourceId,
                resourceCode = mResourceCode
            )
            SuPhonogramChallengeActivity.startSuPhonogramChallengeActivity(this,jumpParams)
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        // Any result without success data deletes the download record for this resource code. It
        // then shows the result's error text, or the generic network error string when that text
        // is null.
        mViewModel.singlePhonogramData.observe(this) {
            if (it.success != null) {
                initPreviewView(it.success!!)
            } else {
                DBUtils.deleteDownloadRes(mResourceCode)
                showError(it.error ?: getString(R.string.base_str_net_error))
            }
        }
        mViewModel.fetchSinglePhonogramData(mResourceCode)
    }

    private fun initPreviewView(data: SuPhonogramIndexFileJsonEntity) {
        setTopBarTitle(data.name)
        initViewPager()
    }

    private fun initViewPager() {
        mFragments.add(SuPhonogramPreviewFirstFragment.newInstance(mResourceCode))
        mFragments.add(SuPhonogramPreviewSecondFragment.newInstance(mResourceCode))
        mFragments.add(SuPhonogramPreviewThirdFragment.newInstance(mResourceCode))
        mFragments.add(SuPhonogramPreviewFourthFragment.newInstance(mResourceCode))

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // other pages stay merely started.
        mBinding.phonogramVp.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): BaseFragment {
                return mFragments[position]
            }
            override fun getCount(): Int {
                return mFragments.size
            }
        }
        // A limit of 4 covers all four pages, so swiping never destroys a page's view.
        mBinding.phonogramVp.offscreenPageLimit = 4
        initIndicator()
    }

    private fun initIndicator() {
        val navigator = CircleNavigator(this).apply {
            isFollowTouch = true //设置手指跟随滑动
            // One circle per page keeps the indicator in step with mFragments.
            circleCount = mFragments.size
            circleColor = getColorCompat(R.color.base_theme_color)
            radius = dp2px(2.8f).toInt()
            // Tapping circle n moves the pager to page n.
            setCircleClickListener {
                mBinding.phonogramVp.currentItem = it
            }
        }
        mBinding.phonogramIndicator.navigator = navigator
        //绑定ViewPager
        ViewPagerHelper.bind(mBinding.phonogramIndicator, mBinding.phonogramVp)
    }

    /**
     * The screen is allowed to turn off while the preview is open.
     */
    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * The top bar is shown, and initPreviewView sets its title from the resource name.
     */
    override fun showTopBar(): Boolean {
        return true
    }
}
