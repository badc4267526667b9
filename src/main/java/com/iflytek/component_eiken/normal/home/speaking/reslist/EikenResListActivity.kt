/*
 * Shows the speaking mock exam resources as tabbed pages, one page per level returned by
 * EikenSpeakingViewModel. initParams builds the view model, reads the optional title extra and
 * subscribes to refresh events. initData then observes the tab list and the current level, and
 * starts loading. The tab titles and fragments are kept in two parallel lists handed to
 * setTabList, and the current level decides whether the interview-flow link is shown.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.common.EikenCommonViewModel
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingTabApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.home.speaking.reslist.interview.EikenResInterviewInstructionActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.underline
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.collections.getOrNull

class EikenResListActivity : CommonTabActivity() {
    private val mCommonViewModel by viewModels<EikenCommonViewModel>()
    /**
     * Built through the factory from EikenInjectUtils in initParams, so it must not be read before
     * initParams runs.
     */
    private lateinit var mViewModel: EikenSpeakingViewModel
    /**
     * Filled in the same order as mTabList, so the fragment at a tab's position is that tab's
     * page; receiveFreshMsg relies on this.
     */
    private val mFragments = mutableListOf<BaseFragment>()
    private val mTabList = mutableListOf<String>()
    private var mTopTitle = ""
    /**
     * Stays 0 until currentLevelId first emits, so a tap on the right title before then passes 0
     * to the instruction page.
     */
    private var mCurrentLevelId = 0
    override fun initParams() {
        mViewModel =
            EikenInjectUtils.provideEikenSpeakingViewModelFactory()
                .let { ViewModelProvider(this, it)[EikenSpeakingViewModel::class.java] }
        mTopTitle = intent.getStringExtra(TOP_TITLE) ?: ""
        receiveFreshMsg()
    }

    override fun initView() {
        super.initView()
        // A blank title, as from the default of startEikenResListActivity, falls back to the
        // eiken_test string.
        setTopBarTitle(mTopTitle.ifBlank { R.string.eiken_test.toStringCompat })
        setRightTitle(R.string.eiken_interview_flow)
        getRightTitleView().underline()
        setRightTitleClickEvent {
            //跳转到面试流程说明页面
            EikenResInterviewInstructionActivity.startActivity(this, mCurrentLevelId)
        }
        // Retry repeats the load, and the result comes back through the tabInfo observer.
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun initData() {
        mViewModel.tabInfo.observe(this) {
            if (it is KResult.Success) {
                handleResult(it.data)
            } else {
                showError()
            }
        }
        mViewModel.load()
        mViewModel.currentLevelId.observe(this) {
            mCurrentLevelId = it
            LogFactory.i("qqq", "mCurrentLevelId:$mCurrentLevelId")
            // Levels 6 and 7 hide the interview-flow link, and every other level shows it.
            if (mCurrentLevelId == 6 || mCurrentLevelId == 7) {
                showRightTitle(false)
            } else {
                showRightTitle(true)
            }
        }
        //收藏
        mCommonViewModel.commonFavoriteAction(this, currentModule)
    }

    private fun handleResult(data: EikenSpeakingTabApiEntity) {
        // Each tab yields its level_name as the title and a fragment built from its position and
        // level_id, so items [A, B] give fragments for indices 0 and 1.
        data.items.forEachIndexed { index, tab ->
            mTabList.add(tab.level_name)
            mFragments.add(EikenResListFragment.newInstance(index, tab.level_id))
        }
        this@EikenResListActivity.setTabList(mTabList, mFragments)
    }

    private fun receiveFreshMsg() {
        // Only the page at the selected tab is refreshed. getOrNull and the safe cast turn the
        // event into a no-op when no tabs are loaded or the page is not an EikenResListFragment.
        LiveEventBus
            .get("eiken_msg_key_fresh_speaking_list", NoneParamsMsgEvent::class.java)
            .observe(this) {
                (mFragments.getOrNull(getCurrentIndex()) as? EikenResListFragment)?.refreshCurrent()
            }
    }

    companion object {
        private const val TOP_TITLE = "top_title"
        private val currentModule = Module.Exam.SpeakingMockExam
        fun startEikenResListActivity(activity: Activity, topTitle: String = "") {
            Intent(activity, EikenResListActivity::class.java).apply {
                putExtra(TOP_TITLE, topTitle)
            }.let {
                activity.startActivity(it)
            }
        }

    }
}
