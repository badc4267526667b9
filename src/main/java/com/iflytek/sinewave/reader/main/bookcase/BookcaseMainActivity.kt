/*
 * Shows the user's bookcase as a three-column grid of at most nine books, with an add-book entry
 * at the end, and lets the user select and delete books in an edit mode. ReaderViewModel holds the
 * edit-mode, select-all, bookcase-list and delete-result streams. Click handlers only push changes
 * into it, and the observers in initData apply them to the adapter items and the bottom bar. The
 * bookcase is reloaded on creation, on every resume, on retry, after a successful delete and on a
 * "fresh_bookcase_event" bus message.
 */
package com.iflytek.sinewave.reader.main.bookcase

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.module.Module
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration
import com.iflytek.sinewave.reader.BookType
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.ReaderBookEntity
import com.iflytek.sinewave.reader.databinding.ReaderActivityBookcaseMainBinding
import com.iflytek.sinewave.reader.main.ReaderViewModel
import com.iflytek.sinewave.reader.main.booklist.BookListActivity
import com.iflytek.sinewave.reader.main.records.ReadRecordsActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class BookcaseMainActivity: BaseBindingActivity<ReaderActivityBookcaseMainBinding>() {
    /**
     * Mirrors the last editMode value from the view model, so click handlers can branch on it
     * directly.
     */
    private var mEditMode: Boolean = false
    /**
     * Recomputed only by updateBottomCheckbox; the bottom checkbox asks the view model for its
     * negation.
     */
    private var mSelectedAll: Boolean = false
    /**
     * The items handed to the adapter, including the add-book placeholder; positions from the
     * click listeners index into this list.
     */
    private val mBookList = mutableListOf<ReaderBookEntity>()

    private val mAdapter by lazy {
        BookcaseBookAdapter()
    }

    private val mViewModel by viewModels<ReaderViewModel>()

    override fun initView() {
        super.initView()
        // The loading state stays until the bookcase list observer calls showContent or showError.
        showLoading()

        setTopBarTitle(R.string.reader_bookcase_title)
        useRightIconToolbar(R.drawable.reader_icon_book_career) {
            //开始阅读记录页面
            ReadRecordsActivity.startActivity(this)
        }
        setRetryClick {
            mViewModel.checkBookcase()
        }
        mBinding.bookRv.adapter = mAdapter
        mBinding.bookRv.layoutManager = GridLayoutManager(this, 3)
        mBinding.bookRv.addItemDecoration(
            GridSpacingItemDecoration(3, 12f.dp2pxInt(), isHorizontalSameSpacing = true)
        )

        mBinding.editTv.onClick {
            mViewModel.setEditMode(true)
        }
        mBinding.cancelEditTv.onClick {
            mViewModel.setEditMode(false)
        }
        mBinding.bottomCheckBox.onClick {
            mViewModel.setSelectedAll(!mSelectedAll)
        }
        mBinding.bottomDelete.onClick {
            deleteAction()
        }
        // In edit mode a tap toggles that item's selection; the placeholder can be toggled too,
        // but updateBottomCheckbox and deleteAction ignore non-Book items.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mEditMode) {
                mBookList.getOrNull(position)?.let {
                    it.bookSelected = !it.bookSelected
                    mAdapter.notifyDataSetChanged()
                }
                updateBottomCheckbox()
            } else {
                mBookList.getOrNull(position)?.let {
                    when (it.itemType) {
                        BookType.Book -> {
                            mViewModel.routeToSpecificModule(
                                Module.EBook.EBookWithId(it.bookId).moduleCode
                            )
                        }
                        BookType.AddBook -> {
                            BookListActivity.startActivity(this)
                        }
                    }
                }
            }
        }
        // Outside edit mode a long press preselects the pressed item and then turns edit mode on;
        // the editMode observer clears selections only when edit mode turns off, so this
        // preselection is kept.
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val wasEditMode = mEditMode
            if (!mEditMode) {
                mBookList.getOrNull(position)?.let {
                    it.bookSelected = true
                    mViewModel.setEditMode(true)
                }
                updateBottomCheckbox()
            }
            // True consumes the long press only when it started edit mode; during edit mode it
            // returns false.
            !wasEditMode
        }
        LiveEventBus.get("fresh_bookcase_event", NoneParamsMsgEvent::class.java)
            .observe(this) {
                mViewModel.checkBookcase()
            }
    }

    override fun initData() {
        super.initData()
        mViewModel.editMode.observe(this) {
            showRightIcon(!it)
            mEditMode = it
            mBinding.editTv.visibility = if (it) View.GONE else View.VISIBLE
            mBinding.cancelEditTv.visibility = if (it) View.VISIBLE else View.GONE
            mBinding.bottomBanner.visibility = if (it) View.VISIBLE else View.GONE

            // Every item, the placeholder included, gets the edit flag; selections are cleared
            // only when leaving edit mode.
            mAdapter.data.forEach { item ->
                item.bookEditMode = it
                if (!it) {
                    item.bookSelected = false
                }
            }
            mAdapter.notifyDataSetChanged()
            // Resetting select-all on exit keeps that stream in line with the items just cleared.
            if (!it) {
                mViewModel.setSelectedAll(false)
            }
        }

        // Applies the emitted value to every item, then derives mSelectedAll again from the items
        // themselves.
        mViewModel.selectedAll.observe(this) {
            mAdapter.data.forEach { item ->
                item.bookSelected = it
            }
            mAdapter.notifyDataSetChanged()
            updateBottomCheckbox()
        }
        mViewModel.removeFromBookcaseResult.observe(this) {
            it.success {
                updateUi()
            }
            it.fail {
                debugToast("Delete fail")
            }
        }

        mViewModel.bookcaseList.observe(this) {
            // A null success value is treated as a failed load and shows the error view.
            val success = it.success
            if (success != null) {
                var valueList = success.toMutableList()
                // For example, 12 books are cut to the first 9 with no placeholder, 5 books become
                // 6 items, and exactly 9 stay as 9 with no add-book entry.
                valueList.apply {
                    //最多显示9本，不足9本时在末尾追加“添加书籍”入口
                    if (this.size > 9) {
                        valueList = this.subList(0, 9)
                    } else if (this.size < 9) {
                        this.add(ReaderBookEntity.empty())
                    }
                }
                //只有添加书籍的按钮时隐藏头部
                mBinding.headerRoot.visibility = if (valueList.size == 1) View.GONE else View.VISIBLE
                // The list is rebuilt before it goes to the adapter, so click positions match the
                // items on screen.
                mBookList.clear()
                mBookList.addAll(valueList)
                mAdapter.setList(mBookList)
                updateBottomCheckbox()
                showContent()
            } else {
                showError()
            }
        }

        mViewModel.checkBookcase()
    }

    /**
     * Called after a successful delete: it reloads the bookcase and leaves edit mode.
     */
    fun updateUi() {
        //刷新
        mViewModel.checkBookcase()
        mViewModel.setEditMode(false)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.checkBookcase()
    }

    /**
     * Only Book items count. With no books, all() on the empty list is true, so the bar shows the
     * unselect-all label and the selected icon.
     */
    private fun updateBottomCheckbox() {
        val books = mAdapter.data.filter {
            it.itemType == BookType.Book
        }
        mSelectedAll = books.all {
            it.bookSelected
        }
        mBinding.bottomCheckTv.text = if (mSelectedAll) {
            getToStringCompat(R.string.reader_bookcase_unselect_all)
        } else {
            getToStringCompat(R.string.reader_bookcase_select_all)
        }
        mBinding.bottomCheckBox.setBackgroundResource(
            if (mSelectedAll) {
                R.drawable.reader_icon_selected
            } else {
                R.drawable.reader_bg_book_unselected_all
            }
        )
    }

    private fun deleteAction() {
        // Selected ids joined by commas, e.g. books 3 and 7 give "3,7"; with nothing selected the
        // string is empty and the toast is shown instead.
        val deleteBooks = mBookList.filter { it.itemType == BookType.Book && it.bookSelected }.joinToString(",") { it.bookId.toString() }
        if (deleteBooks.isNotBlank()) {
            // Removal starts only from the dialog's positive action; the outcome arrives through
            // removeFromBookcaseResult.
            DialogUtils.showMaterialDialog(
                this,
                contentRes = R.string.reader_confirm_delete_book,
                positiveAction = {
                    mViewModel.removeFromBookcase(deleteBooks)
                }
            )
        } else {
            toast(R.string.reader_bookcase_no_choose)
        }
    }

    /**
     * Edit mode is dropped whenever the screen stops, so coming back always shows normal mode.
     */
    override fun onStop() {
        super.onStop()
        mViewModel.setEditMode(false)
    }

    /**
     * Back first leaves edit mode and closes the screen only when not editing.
     */
    override fun onBackPressed() {
        if (mEditMode) {
            mViewModel.setEditMode(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
