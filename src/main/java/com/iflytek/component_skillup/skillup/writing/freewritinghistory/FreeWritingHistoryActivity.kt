/*
 * Shows the writing history in two tabs, free writing and topic writing. Each tab is a
 * FreeWritingHistoryFragment built with one of the resource type constants.
 * FreeWritingHistoryAdapter pages the two fragments in a ViewPager, and a TabLayout labels them.
 * initView inflates mBinding and sets up the top bar. initData reads the lateinit mBinding, so it
 * depends on initView having run first.
 */
package com.iflytek.component_skillup.skillup.writing.freewritinghistory

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityFreeWritingHistoryBinding
import com.iflytek.library_base.activity.BaseActivity

/***
 * 自由写作和话题写作历史记录
 */
class FreeWritingHistoryActivity : BaseActivity() {

    private lateinit var mBinding: SuActivityFreeWritingHistoryBinding

    override fun initView() {
        mBinding = SuActivityFreeWritingHistoryBinding.inflate(layoutInflater)
        setTopBarTitle(resources.getString(R.string.su_free_writing_history_title))
        setReturnClickEvent {
            finishCurrent()
        }
    }

    override fun initData() {
        val titleList = arrayListOf<String>().apply {
            add(resources.getString(R.string.su_free_writing_history_free))
            add(resources.getString(R.string.su_free_writing_history_topic))
        }
        val freeWritingHistoryFragment: FreeWritingHistoryFragment =
            FreeWritingHistoryFragment(RESOURCE_TYPE_FREE)
        val topicWritingHistoryFragment: FreeWritingHistoryFragment =
            FreeWritingHistoryFragment(RESOURCE_TYPE_TOPIC)

        // Fragments must stay in the same order as titleList, because the adapter indexes both
        // lists by the same position.
        val fragments = arrayListOf<Fragment>().apply {
            add(freeWritingHistoryFragment)
            add(topicWritingHistoryFragment)
        }
        mBinding.vpFreeWritingHistory.apply {
            adapter =
                FreeWritingHistoryAdapter(supportFragmentManager, titleList, fragments)
            // This equals 2, so with two pages the page not shown is kept alive rather than
            // destroyed when the user swipes.
            offscreenPageLimit = fragments.size
        }
        mBinding.tabFreeWritingHistory.apply {
            // The tab labels come from the adapter's getPageTitle, so they are the strings in
            // titleList.
            setupWithViewPager(mBinding.vpFreeWritingHistory)
        }
        showContent(mBinding.root)
    }


    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    companion object {
        /**
         * Passed to the fragment constructor to choose which history list that tab shows.
         */
        const val RESOURCE_TYPE_FREE: Int = 1
        const val RESOURCE_TYPE_TOPIC: Int = 2

        /**
         * Starts the screen with no extras, because the tabs need no input from the caller.
         */
        fun startActivity(activity: Activity) {
            val intent: Intent = Intent(activity, FreeWritingHistoryActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
