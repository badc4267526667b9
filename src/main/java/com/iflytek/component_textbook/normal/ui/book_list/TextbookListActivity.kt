/*
 * Shows every textbook in a three-column grid and lets the user choose one as the current book.
 * initView sets up the adapter and tap handling and shows a loading state. initData then observes
 * the view model's list result before asking for it: a success fills the grid or closes the page,
 * and a failure shows an error. Choosing a book that is not current asks the view model to switch
 * to it and posts an event for listeners that refresh a home list.
 */
package com.iflytek.component_textbook.normal.ui.book_list

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbActivityTextbookListBinding
import com.iflytek.component_textbook.normal.ui.TbUIViewModel
import com.iflytek.component_textbook.normal.ui.main.TextbookListAdapter
import com.iflytek.component_textbook.normal.ui.main.TextbookListModel
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus

class TextbookListActivity : BaseBindingActivity<TbActivityTextbookListBinding>() {

    override fun showTopBar() = true

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, TextbookListActivity::class.java))
        }
    }

    /**
     * Built lazily with the flag true. Whether its data is empty is how handleData tells the first
     * result from later ones.
     */
    private val mAdapter: TextbookListAdapter by lazy { TextbookListAdapter(true) }
    private val mViewModel by viewModels<TbUIViewModel>()


    override fun initView() {
        super.initView()
        showLoading()
        setTopBarTitle(R.string.bus_tab_textbook)
        mBinding.textbookRv.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, 3)
            // The first argument, 3, matches the grid's span count. Spacing is 16 converted from
            // dp to pixels.
            addItemDecoration(GridSpacingItemDecoration(3, 16f.dp2pxInt(), true))
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            val book = mAdapter.getItem(position)
            // Tapping the book already marked current does nothing.
            if (!book.isCurrent) {
                setCurrentBookId(book.bookId)
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.apply {
            textbookListData.observe(this@TextbookListActivity) {
                it.success {
                    handleData(it)
                }
                it.fail {
                    showError()
                }
            }
            // The observer is attached first, so this request's result goes through handleData or
            // showError.
            getAllTextbookList()
        }
    }

    override fun keepScreenOn() = false

    // The first result fills the list; any later result closes the page.
    private fun handleData(model: TextbookListModel) {
        if (mAdapter.data.isEmpty()) {
            mAdapter.setList(model.bookList)
            showContent()
        } else {
            finishCurrent()
        }
    }

    private fun setCurrentBookId(bookId: Int) {
        mViewModel.setCurrentBook(bookId)
        // Posts a parameterless event on this key, and only subscribers to the same key receive
        // it.
        LiveEventBus.get("tb_msg_key_fresh_home_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

}
