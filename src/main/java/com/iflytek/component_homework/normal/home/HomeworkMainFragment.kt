/*
 * Hosts a three-tab ViewPager2 of HwPreviewListFragment pages, created with arguments 1, 2 and 3
 * and titled from mTabTitleList by position. Page selection is tracked, so resumeAction refreshes
 * only the last selected page. A LiveEventBus observer turns each preview-list refresh event into
 * an event posted on a second channel.
 */
package com.iflytek.component_homework.normal.home

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwFragmentHomeworkMainBinding
import com.iflytek.component_homework.normal.home.perview.HwPreviewListFragment
import com.iflytek.library_base.fragment.BaseTabFragment
import com.iflytek.library_common.utils.getString as getStringExt
import com.iflytek.library_business.commontab.TabFragmentPagerAdapter
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeworkMainFragment : BaseTabFragment() {

    private val mBinding by lazy { HwFragmentHomeworkMainBinding.inflate(layoutInflater) }

    /**
     * Stays 0 until the user selects another page, so the first resume refreshes the first tab.
     */
    private var mCurrentIndex = 0

    // Resolved through the library helper, not Fragment.getString, since the fragment is not attached yet
    private val mTabTitleList: MutableList<String> = mutableListOf(
        R.string.bus_str_untrain.getStringExt(),
        R.string.bus_str_finished.getStringExt(),
        R.string.bus_str_all.getStringExt()
    )

    /**
     * The page order must match mTabTitleList, because both are indexed by the same position; for
     * example, position 0 shows the page created with 1 under the first title.
     */
    private val mFragments = ArrayList<HwPreviewListFragment>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        initView()
    }

    private fun initParams() {
        receiveFreshMsg()
    }

    private fun initView() {
        ImmersionBar.setTitleBar(this, mBinding.hwTabLt)

        mFragments.add(HwPreviewListFragment.newInstance(1))
        mFragments.add(HwPreviewListFragment.newInstance(2))
        mFragments.add(HwPreviewListFragment.newInstance(3))

        mBinding.viewpager2.adapter = TabFragmentPagerAdapter(requireActivity(), mFragments)
        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // rebuild them.
        mBinding.viewpager2.offscreenPageLimit = mFragments.size
        val mediator =
            TabLayoutMediator(mBinding.hwTabLt, mBinding.viewpager2) { tab: TabLayout.Tab, position: Int -> tab.text = mTabTitleList[position] }
        mediator.attach()

        mBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
            }
        })

        showContent(mBinding.root)
    }

    override fun resumeAction() {
        mFragments.getOrNull(mCurrentIndex)?.let {
            // Skips a page that ViewPager2 has not yet added, so refreshPage runs only on an
            // attached fragment.
            if (it.isAdded) {
                it.refreshPage()
            }
        }
    }

    private fun receiveFreshMsg() {
        LiveEventBus.get("hw_msg_key_fresh_preview_list", NoneParamsMsgEvent::class.java)
            .observe(this) {
                LiveEventBus.get("main_msg_key_fresh_homework_subscript", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
            }
    }

}
