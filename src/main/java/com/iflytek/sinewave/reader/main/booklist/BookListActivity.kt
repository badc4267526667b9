/*
 * Shows the reading stage tabs, one book list page per stage, using data loaded through the shared
 * reader view model. initView shows loading and sets up the toolbar, the retry action and the tab
 * mode. initData then observes the stage result before it starts the first fetch. On success the
 * fragments and titles are rebuilt from the returned items and the instruction link is kept. On
 * failure the error view is shown, and its retry fetches again. Each time the screen stops, it
 * posts a bookcase refresh event.
 */
package com.iflytek.sinewave.reader.main.booklist

import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.utils.jumpWeb
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.main.ReaderViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class BookListActivity : CommonTabActivity() {


    companion object {

        fun startActivity(activity: BaseActivity){
            val intent = Intent(activity, BookListActivity::class.java)
            activity.startActivity(intent)
        }
    }

    val fragments : MutableList<BookListFragment> = mutableListOf()
    val titles : MutableList<String> = mutableListOf()
    private val viewModel: ReaderViewModel by viewModels()

    /**
     * Empty until the stage tabs load, and the toolbar icon does nothing while it is blank.
     */
    var descriptionUrl: String = ""

    override fun initView() {
        super.initView()
        showLoading()
        setTopBarTitle(R.string.reader_booklist_title)
        useRightIconToolbar(R.drawable.bus_icon_instruction){
            if(descriptionUrl.isNotBlank()) descriptionUrl.jumpWeb(this)
        }
        setRetryClick {
            viewModel.fetchStageTabs()
        }
        setTabMode(0)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        viewModel.stageTabsResult.observe(this){
            it.success { data ->
                descriptionUrl = data.doc_link
                // Both lists are cleared first so a retried or repeated result replaces the tabs
                // instead of adding to them.
                fragments.clear()
                titles.clear()
                data.items.forEach {
                    // Each page gets only its stage id and loads its own books.
                    fragments.add(BookListFragment.newInstance(it.stage_id))
                    titles.add(it.stage_name)
                }
                setTabList(titles, fragments)
            }
            it.fail {
                showError()
            }
        }
        viewModel.fetchStageTabs()

    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop, not only on finish, so bookcase observers hear about it each time
        // this screen leaves the foreground.
        LiveEventBus.get("fresh_bookcase_event", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }


}
