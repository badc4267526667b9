/*
 * Shows the books of one stage and lets the user add each one to the bookcase or remove it. The
 * stage id comes from the arguments and is fetched through ReaderViewModel on lazy init, on
 * refresh and on retry. An item click records its position and starts an add, or a remove that the
 * user must confirm first. The add and remove results hide the loading dialog, and a success flips
 * the book's bookAdded flag at the recorded position.
 */
package com.iflytek.sinewave.reader.main.booklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.ReaderBookListEntity
import com.iflytek.sinewave.reader.databinding.ReaderFragmentBooklistBinding
import com.iflytek.sinewave.reader.main.ReaderViewModel

class BookListFragment : LazyLoadFragment() {
    private var stageId = 0
    /**
     * This is the position updateUi toggles, so it must still match the clicked book when the add
     * or remove result arrives.
     */
    private var currentClickPos = 0
    private val mBookList = ArrayList<ReaderBookListEntity>()
    private val mAdapter by lazy { BookListBookAdapter() }
    private val mBinding by lazy { ReaderFragmentBooklistBinding.inflate(layoutInflater) }
    private val viewModel: ReaderViewModel by viewModels()
    private val loadingDialog by lazy { CommonLoadingDialog() }

    companion object {
        private const val STAGE_ID = "stage_id"

        fun newInstance(stageId: Int): BookListFragment {
            val args = Bundle()
            val fragment = BookListFragment()
            args.putInt(STAGE_ID, stageId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the fragment was created without arguments.
        stageId = arguments?.getInt(STAGE_ID) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page stays in the loading state until the detail-list observer shows either content
        // or an error.
        showLoading()
        setRetryClick {
            viewModel.fetchBookStageDetail(stageId)
        }

        with(mBinding) {
            bookListRv.adapter = mAdapter
            bookListRv.layoutManager = LinearLayoutManager(requireContext())
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            currentClickPos = position
            // getOrNull skips a click whose position lies outside mBookList.
            mBookList.getOrNull(position)?.also {
                if (it.bookAdded) {
                    removeBookAction(it)
                } else {
                    addBookAction(it)
                }
            }
        }

        // A null success shows the generic error. An empty list shows the not-found message and
        // leaves mBookList as it was.
        viewModel.bookStageDetailList.observe(viewLifecycleOwner) { result ->
            result.success?.let {
                if (it.isNotEmpty()) {
                    mBookList.clear()
                    mBookList.addAll(it)
                    mAdapter.setList(mBookList)
                    showContent(mBinding.root)
                } else {
                    showError(R.string.reader_searched_book_not_found.toStringCompat)
                }
            } ?: showError()
        }
        viewModel.removeFromBookcaseResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.hideDialog()
            result.success {
                updateUi()
            }
            result.fail {
                debugToast("Remove fail")
            }
        }
        viewModel.addToBookcaseResult.observe(viewLifecycleOwner) { result ->
            loadingDialog.hideDialog()
            result.success {
                // Only status 0 counts as added. Any other status shows reader_add_book_over and
                // leaves the item unchanged.
                if (it.status == 0) {
                    toast(R.string.reader_add_book_success)
                    updateUi()
                } else {
                    toast(R.string.reader_add_book_over)
                }
            }
            result.fail {
                debugToast("Add book fail")
            }
        }
    }

    internal fun updateUi() {
        mBookList.getOrNull(currentClickPos)?.also {
            // The local flag is toggled instead of fetching again. For example, after a successful
            // add for position 2, its bookAdded goes from false to true, so the next click on it
            // offers removal.
            it.bookAdded = !it.bookAdded
        }
        mAdapter.setList(mBookList)
    }

    private fun addBookAction(book: ReaderBookListEntity) {
        loadingDialog.showDialog(childFragmentManager)
        viewModel.addToBookcase(book.bookId)
    }

    private fun removeBookAction(book: ReaderBookListEntity) {
        // The loading dialog and the remove request start only after the user confirms.
        DialogUtils.showMDDialog_(
            requireContext(),
            R.string.reader_confirm_delete_book,
            R.string.common_ok, R.string.common_cancel, true,
            {
                loadingDialog.showDialog(childFragmentManager)
                viewModel.removeFromBookcase(book.bookId.toString())
            }
        )
    }

    override fun lazyInit() {
        // The first fetch is deferred until lazyInit instead of running in onViewCreated.
        viewModel.fetchBookStageDetail(stageId)
    }

    override fun refreshPage() {
        super.refreshPage()
        viewModel.fetchBookStageDetail(stageId)
    }
}
