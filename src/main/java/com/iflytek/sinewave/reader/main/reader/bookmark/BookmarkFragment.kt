/*
 * Shows the current book's bookmarks in a list and reloads them from the view model on resume,
 * when the fragment is shown again, and when a bookmarks-updated book event arrives. Tapping a row
 * turns the bookmark's chapter and mark location into a text position through the reader helper,
 * opens the book there and hides the menu. Deleting a row asks for confirmation first, and a
 * successful delete triggers a new fetch, so the list changes only through the bookmarks observer.
 */
package com.iflytek.sinewave.reader.main.reader.bookmark

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvovel.common.FBReaderHelper
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_common.dialog.showMaterialDialog
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderFragmentBookmarkBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.geometerplus.fbreader.book.Book
import org.geometerplus.fbreader.book.BookEvent
import org.geometerplus.fbreader.book.IBookCollection
import org.geometerplus.zlibrary.core.application.ZLApplication
import org.geometerplus.zlibrary.text.view.ZLTextPosition

class BookmarkFragment : BaseFragment(), IBookCollection.Listener<Book> {

    /**
     * Built on first access, which also passes this fragment to addListener; the item click
     * handler is the only code that accesses it.
     */
    private val readerHelper by lazy {
        FBReaderHelper(activity as Activity).apply {
            addListener(this@BookmarkFragment)
        }
    }

    /**
     * Read once when the fragment is constructed, so every fetch uses this id even if the stored
     * value changes later.
     */
    private val mBookId = SharedPreferenceStorage.currentBookId

    companion object {
        fun newInstance() = BookmarkFragment()
    }

    private val mViewModel by viewModels<BookmarkViewModel>()

    private lateinit var mBinding: ReaderFragmentBookmarkBinding

    private val mAdapter: BookmarkAdapter by lazy {
        BookmarkAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val bookmark = getItemOrNull(position) ?: return@setOnItemClickListener
                // Runs on Dispatchers.Default inside lifecycleScope, so the lookup stays off the
                // main thread and is cancelled with the fragment.
                lifecycleScope.launch(Dispatchers.Default) {
                    val position = readerHelper
                        .getCursor(bookmark.chapter, bookmark.ph_mark_loc) as ZLTextPosition
                    readerHelper.openBookTo(position)
                    ZLApplication.Instance().runAction("HIDE_MENU")
                }
            }
            // The item is looked up again inside the positive action, so a position that no longer
            // exists when the dialog is confirmed removes nothing.
            setOnItemChildClickListener { adapter, view, position ->
                context?.showMaterialDialog(contentRes = R.string.reader_confirm_remove_bookmark, positiveAction = {
                    val mark = getItemOrNull(position) ?: return@showMaterialDialog
                    mViewModel.removeBookmarks(mark.mark_id)
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is what gets returned; the inflated binding root is handed to it
        // later through showContent.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = ReaderFragmentBookmarkBinding.inflate(inflater, container, false)
        mBinding.emptyLayout.onClick {
            ZLApplication.Instance().runAction("HIDE_MENU")
        }
        mBinding.bookmarkRv.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
        transparentBg()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // distinctUntilChanged drops a result equal to the previous one, so a refetch with
        // unchanged data does not reset the adapter; only success results are used.
        mViewModel.bookmarks.distinctUntilChanged().observe(viewLifecycleOwner) {
            it.success { data ->
                mBinding.emptyHint.visibility = if (data.items.isEmpty()) View.VISIBLE else View.GONE
                mAdapter.setList(data.items)
            }
        }
        // On failure the list is left as it was and only a network-error toast is shown.
        mViewModel.removeResult.observe(viewLifecycleOwner) {
            it.success {
                mViewModel.getBookmarks(mBookId)
            }
            it.fail {
                toast(R.string.bus_str_net_error)
            }
        }
        showContent(mBinding.root)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getBookmarks(mBookId)
    }

    /**
     * A fragment shown again after being hidden gets this callback rather than onResume, so the
     * list is refetched here too.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        mViewModel.getBookmarks(mBookId)
    }

    override fun onBookEvent(event: BookEvent?, book: Book?) {
        when (event) {
            BookEvent.BookmarksUpdated -> {
                mViewModel.getBookmarks(mBookId)
            }
            else -> {}
        }
    }

    override fun onBuildEvent(status: IBookCollection.Status?) {

    }

}
