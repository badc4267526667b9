/*
 * Shows a tabbed page of content categories for one section, using the title and section id passed
 * in the launching Intent. Setting the id on the shared view model's sectionId requests each load.
 * The contentList result builds one tab title and one fragment per category. A bus message reloads
 * the same section, and the mIsRefresh flag makes the observer skip rebuilding tabs for that one
 * result. Stopping the page posts a message on a separate home-list key.
 */
package com.iflytek.component_textbook.normal.home.contentlist

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_textbook.normal.api.TextbookContentApiEntityItem
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.jeremyliao.liveeventbus.LiveEventBus

class TextbookContentListActivity : CommonTabActivity() {

    private var mTitle = ""
    private var mSectionId = 0

    private val mViewModel: TbCommonViewModel by viewModels()
    /**
     * Set only by a refresh message, so the next contentList emission is dropped and the existing
     * tabs and fragments stay in place.
     */
    private var mIsRefresh = false

    /**
     * Holds the current tab fragments so a refresh message can reach the one that is showing; it
     * is rebuilt on every handled result.
     */
    private val mFragments = mutableListOf<TextbookContentListFragment>()

    companion object {
        private const val SECTION_ID = "section_id"
        private const val TITLE = "title"

        fun startTextbookContentListActivity(
            activity: Activity,
            title: String,
            sectionId: Int
        ) {
            val intent = Intent(activity, TextbookContentListActivity::class.java).apply {
                // These literal keys must match TITLE and SECTION_ID read in initParams, or the
                // extras are lost.
                putExtra("title", title)
                putExtra("section_id", sectionId)
            }
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mTitle = intent.getStringExtra(TITLE) ?: ""
        // A missing extra gives section id 0.
        mSectionId = intent.getIntExtra(SECTION_ID, 0)
        receiveRefreshMsg()
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(mTitle)
    }

    override fun initData() {
        mViewModel.contentList.observe(this) {
            // Consumes exactly one result after a refresh message, then resets so later results
            // rebuild the tabs again.
            if (mIsRefresh) {
                mIsRefresh = false
                return@observe
            }

            when (it) {
                is KResult.Success -> {
                    handleResult(it.data)
                }
                is KResult.Error -> {
                    LogFactory.i(TAG, "error:$it")
                    showError()
                }
                else -> {

                }
            }
        }

        mViewModel.sectionId.value = mSectionId

        setRetryClick {
            // Clears the flag so the retried result rebuilds the tabs rather than being skipped.
            mIsRefresh = false
            mViewModel.sectionId.value = mSectionId
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    private fun handleResult(dataList: List<TextbookContentApiEntityItem>) {
        val titleList = mutableListOf<String>()
        // The fragments are rebuilt with the titles. For example, three categories give three
        // titles and fragments with indices 0, 1 and 2, so tab position and fragment index match.
        mFragments.clear()

        dataList.forEachIndexed { index, item ->
            titleList.add(item.category_name)
            mFragments.add(TextbookContentListFragment.newInstance(index))
        }
        setTabList(titleList, mFragments)
    }

    private fun receiveRefreshMsg(){
        LiveEventBus
            .get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .observe(this) {
                mIsRefresh = true
                // The fragment at the current tab gets its own index to handle the refresh. The
                // reload below then finishes without touching the tab set, because mIsRefresh is
                // true.
                mFragments[getCurrentIndex()].setRefreshAction(getCurrentIndex())

                mViewModel.sectionId.value = mSectionId
            }
    }

    override fun onStop() {
        super.onStop()
        // Each time the page stops, whatever listens on the home list key is told to refresh.
        LiveEventBus
            .get("tb_msg_key_fresh_home_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun keepScreenOn(): Boolean = false
}
