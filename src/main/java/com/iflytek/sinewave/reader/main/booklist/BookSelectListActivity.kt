/*
 * Lists the books of one stage and lets the user choose one for a topic. The stage and topic ids
 * arrive as intent extras, and initData starts the list fetch and observes both the list and the
 * upload results from the view model. Tapping an item child asks for confirmation, then uploads
 * the choice behind a loading dialog. On success it routes to the e-book module for that book and
 * closes; on failure it shows a network toast.
 */
package com.iflytek.sinewave.reader.main.booklist

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderFragmentBooklistBinding
import com.iflytek.sinewave.reader.main.ReaderViewModel

class BookSelectListActivity : BaseActivity() {

    private var mTopicId = 0
    private var mStageId = 0
    // Remembered so the upload result observer can open the chosen book.
    private var mSelectBookId = 0

    private val viewModel by viewModels<ReaderViewModel>()
    private val mAdapter by lazy { BookListBookAdapter() }
    private val mBinding: ReaderFragmentBooklistBinding by lazy { ReaderFragmentBooklistBinding.inflate(layoutInflater) }
    private val loadingDialog by lazy { CommonLoadingDialog() }

    companion object {
        /**
         * The extra keys "topic_id" and "stage_id" must match the keys read in initParams, or both
         * ids fall back to 0.
         */
        fun startActivity(activity: BaseActivity, topicId: Int, stageId: Int) {
            Intent(activity, BookSelectListActivity::class.java).apply {
                putExtra("topic_id", topicId)
                putExtra("stage_id", stageId)
                activity.startActivity(this)
            }
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        super.initParams()
        // If an extra is missing, its id becomes 0 and is passed unchanged to the fetch and upload
        // calls.
        mTopicId = intent.getIntExtra("topic_id", 0)
        mStageId = intent.getIntExtra("stage_id", 0)
    }

    override fun initView() {
        super.initView()
        // The loading state stays on screen until the list observer calls showContent or
        // showError.
        showLoading()
        setTopBarTitle(R.string.reader_select_boot_title)
        setRetryClick {
            // Retry fetches the book list again; the observers from initData stay in place.
            viewModel.fetchSpecStageBookList(mStageId)
        }
        val recyclerView = mBinding.bookListRv
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // getOrNull ignores a position that is outside the current data, so a stale tap does
        // nothing instead of throwing.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.data.getOrNull(position)?.let { item ->
                val string = String.format(
                    com.iflytek.library_common.utils.getToStringCompat(R.string.reader_ensure_select_book),
                    item.bookName
                )
                DialogUtils.showMaterialDialog(this, contentText = string.parseStrHtmlOrNormal(), positiveAction = {
                    loadingDialog.showDialog(supportFragmentManager)
                    viewModel.uploadSelectBook(mTopicId, item.bookId)
                    mSelectBookId = item.bookId
                })
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.fetchSpecStageBookList(mStageId)
        // A null success value shows the generic error, whose retry refetches the list. A non-null
        // empty list shows the not-found message instead.
        viewModel.bookStageDetailList.observe(this) { result ->
            result.success?.apply {
                if (isNotEmpty()) {
                    mAdapter.setList(this)
                    showContent(mBinding.root)
                } else {
                    showError(R.string.reader_searched_book_not_found.getToStringCompat())
                }
            } ?: run {
                showError()
            }
        }
        viewModel.uploadSelectBookResult.observe(this) { result ->
            loadingDialog.hideDialog()
            result.success {
                // The route uses the book id remembered when the user confirmed, not a value taken
                // from the upload result.
                viewModel.routeToSpecificModule(Module.EBook.EBookWithId(mSelectBookId).moduleCode)
                finish()
            }
            result.fail {
                R.string.base_str_check_net.toast()
            }
        }
    }
}
