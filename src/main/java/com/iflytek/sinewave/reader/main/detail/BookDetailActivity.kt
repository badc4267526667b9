/*
 * Shows the detail screen for one e-book. The book id from the launching Intent is posted to the
 * view model, and the observed detail and exercise results fill the cover, title, progress, stage
 * label and practice list. The buttons either download the book's resources and open it at the
 * last read position through a ReaderEntry, or confirm that reading is finished. A finished book
 * shows the right toolbar icon, which leads to the after-reading screen, and coming back from that
 * screen reloads the data. readerEntry is created in initParams, and each later use first checks
 * activeEntry.
 */
package com.iflytek.sinewave.reader.main.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.zenvovel.common.PageChapterOffset
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_business.widget.SmoothScrollTopLayoutManager
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import com.iflytek.sinewave.reader.BookDetailEntity
import com.iflytek.sinewave.reader.EbookExerciseEntity
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.databinding.ReaderActivityBookDetailBinding
import com.iflytek.sinewave.reader.main.reader.ReaderEntry
import com.jeremyliao.liveeventbus.LiveEventBus
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookDetailActivity : BaseActivity() {
    private val mBinding by lazy { ReaderActivityBookDetailBinding.inflate(layoutInflater) }

    private val loadingDialog by lazy {
        CommonLoadingDialog()
    }
    private val mViewModel: BookDetailViewModel by viewModels()
    /**
     * Holds the current exercise list. Each successful exercise result clears and refills it
     * before it is handed to the adapter.
     */
    private val practiceRes = mutableListOf<EbookExerciseEntity.EbookExerciseItem>()
    /**
     * Holds the last successfully loaded detail. It stays null until the first success, and while
     * it is null the start-reading click and openBook do nothing with it.
     */
    private var bookDetail: BookDetailEntity? = null
    /**
     * Stays 0 when the Intent carries no "ebook_id" extra.
     */
    private var mBookId: Int = 0
    /**
     * Set only when the user cancels the after-reading prompt, so later reloads in this instance
     * don't show it again even if impression_pop is still 0.
     */
    private var impressionPopped = false
    private lateinit var readerEntry: ReaderEntry

    companion object {
        /**
         * Puts the id under the same "ebook_id" key that initParams reads back.
         */
        fun startActivity(activity: BaseActivity, id: Int) {
            val intent = Intent(activity, BookDetailActivity::class.java)
            intent.putExtra("ebook_id", id)
            activity.startActivity(intent)
        }
    }

    private val mAdapter: BookPractiseListAdapter by lazy {
        BookPractiseListAdapter().apply {
            // Only the tapped exercise is passed to the download task. The jump to the practice
            // screen runs in the task's completion callback, using the item's resource id, code
            // and title.
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.run {
                    BookExercisesDownloadTask(activity = this@BookDetailActivity).start(
                        listOf(this),
                        { bundle ->
                            val params =
                                CommonJumpParams(resourceId = this.resource_id, resourceCode = this.resource_code, title = this.resource_title)
                            JumpHelper.jumpToPractice(this@BookDetailActivity, this.resource_type, params)
                        }
                    )
                }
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
        mBookId = intent.getIntExtra("ebook_id", 0)
        // postValue hands the id to the LiveData later on the main thread, not immediately.
        mViewModel.bookId.postValue(mBookId)
        readerEntry = ReaderEntry(this)
    }

    /**
     * The returned result is ignored: whatever the after-reading screen returns, the detail is
     * reloaded so the finished and impression state are refreshed.
     */
    private val afterReadingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.load()
        }

    override fun initView() {
        // The loading state stays until the detail result arrives, when showContent on success or
        // showError on failure replaces it.
        showLoading()
        setTopBarTitle(R.string.reader_book_detail_title)
        useRightIconToolbar(R.drawable.common_icon_evaluation) {
            // Falls back to 0 if bookId holds no value yet.
            AfterReadingActivity.startActivity(this, mViewModel.bookId.value ?: 0, afterReadingLauncher)
        }
        // Stays hidden until a detail with ebook_is_finished == 1 arrives.
        showRightIcon(false)
        mBinding.bookExercises.run {
            adapter = mAdapter
            layoutManager = SmoothScrollTopLayoutManager(this@BookDetailActivity)
            addItemDecoration(SpaceVerticalDecoration(12f.dp2px().toInt()))
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun initData() {
        mViewModel.fetchBookDetail.observe(this) { its ->
            its.success { detail ->
                bookDetail = detail
                mBinding.apply {
                    // Shows the after-reading icon only for a finished book and hides it
                    // otherwise, on every detail result.
                    showRightIcon(detail.ebook_is_finished == 1)
                    loadRoundCornerImage(this@BookDetailActivity, detail.resource_pic, this.bookCover, 2F, RoundedCornersTransformation.CornerType.ALL)
                    this.bookTitle.text = detail.resource_title
                    readerProgressTv.text = detail.resource_progress_text
                    readingPerson.text = detail.ebook_finish_count.toString()
                    setStageLabel(detail.stage, detail.stage_color)
                    // Progress 90 on an unfinished book shows the button; progress 84, or any
                    // finished book, hides it.
                    btnFinishReading.isVisible = detail.resource_progress >= 85 && detail.ebook_is_finished != 1
                    // Any progress above 0 switches the label to the continue text.
                    startReading.text = getToStringCompat(if (detail.resource_progress > 0) R.string.reader_continue_book else R.string.reader_open_book)
                    showContent(root)
                    if (detail.ebook_is_finished == 1) {
                        // The prompt appears only when impression_pop is 0 and the user hasn't
                        // cancelled it here. Confirming reports the pop and acts like a tap on the
                        // right icon; cancelling also reports it and reloads.
                        if (detail.impression_pop == 0 && !impressionPopped) {
                            DialogUtils.showMDDialog_(
                                this@BookDetailActivity,
                                R.string.reader_finished,
                                R.string.reader_after_reading,
                                R.string.bus_str_cancel,
                                true,
                                positiveCallback = {
                                    mViewModel.popImpression()
                                    performRightIconClick()
                                },
                                negativeCallback = {
                                    impressionPopped = true
                                    mViewModel.popImpression()
                                    mViewModel.load()
                                },
                            )
                        }
                    }
                }
            }
            its.fail {
                showError()
            }
        }
        mViewModel.fetchBookExercises.observe(this) {
            it.success { its ->
                practiceRes.clear()
                // The section title is hidden when items is null or empty.
                mBinding.rvTitle.isVisible = its.items.isNullOrEmpty().not()
                // Null items leave practiceRes empty, so the adapter receives an empty list.
                its.items?.run { practiceRes.addAll(this) }
                mAdapter.setList(practiceRes)
            }
        }
        // Any event on this key reloads the detail and exercises.
        LiveEventBus.get("reader_msg_key_fresh_content_list", NoneParamsMsgEvent::class.java).observe(this) {
            mViewModel.load()
        }
        // The pair's first value goes to useRightExtraIcon and its second sets the icon's
        // activated state. A click sends the current activated state to toggleModuleFavoriteStatus
        // and applies the returned value.
        mViewModel.checkModuleFavoriteStatus(Module.EBook.EBookWithId(mBookId).moduleCode).observe(this) {
            getRightExtraIcon().run {
                setBackgroundResource(R.drawable.bus_module_favorite_status)
                isActivated = it.second
            }
            useRightExtraIcon(it.first) {
                mViewModel.toggleModuleFavoriteStatus(getRightExtraIcon().isActivated, Module.EBook.EBookWithId(mBookId).moduleCode).observe(this) {
                    getRightExtraIcon().isActivated = it
                }
            }
        }
    }

    override fun setListener() {
        mBinding.apply {
            startReading.onClick {
                bookDetail?.let { detail ->
                    BookResourceDownloadTask(activity = this@BookDetailActivity).start(arrayListOf(detail)) {
                        openBook()
                    }
                }
            }
            btnFinishReading.onClick {
                DialogUtils.showMDDialog_(
                    this@BookDetailActivity,
                    R.string.reader_confirm_reading_finish,
                    R.string.bus_str_yes,
                    R.string.bus_str_no,
                    true,
                    positiveCallback = {
                        mViewModel.readFinish()
                    }
                )
            }
        }
        // Retrying after an error reloads through the view model.
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun onResume() {
        super.onResume()
        // The library service is bound only while the screen is resumed and is unbound again in
        // onPause. The guard skips both calls if readerEntry was never created.
        if (activeEntry()) {
            readerEntry.bindLibraryService()
        }
    }

    override fun onPause() {
        super.onPause()
        if (activeEntry()) {
            readerEntry.unbindLibraryService()
        }
    }

    private fun setStageLabel(stageLevel: String, stageColor: String) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so
        // stageColor must be a valid color string.
        val color = Color.parseColor(stageColor)
        val radius = 16f.dp2px()
        val stroke = 1f.dp2px()
        // These are eight radii, an x and y pair for each of the four corners, all 16dp.
        val roundShape = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        // The 1dp inset cuts an inner hole with the same radii, so only a 1dp rounded outline is
        // filled, in the same color as the text.
        val inset = RectF(stroke, stroke, stroke, stroke)
        // 创建圆角形状
        val roundRectShape = RoundRectShape(roundShape, inset, roundShape)
        val drawable = ShapeDrawable(roundRectShape)
        drawable.paint.color = color
        mBinding.bookLevel.run {
            text = stageLevel
            setTextColor(color)
            background = drawable
        }
    }

    /**
     * Records the book's id and code in SharedPreferenceStorage before opening. The file path is
     * the eBook folder for resource_code followed by "/" + resource_code + ".epub".
     */
    private fun openBook() {
        loadingDialog.showDialog(manager = supportFragmentManager)
        bookDetail?.let { detail ->
            SharedPreferenceStorage.currentBookId = detail.ebook_id
            SharedPreferenceStorage.currentBookCode = detail.resource_code
            val bookPath = ReaderPathUtils.eBook(detail.resource_code) + "/" + detail.resource_code + ".epub"
            // On success the book opens at the saved chapter, with char_offset passed as both
            // offsets. On failure it opens with the path alone. Both opens run on Dispatchers.IO
            // in lifecycleScope.
            mViewModel.lastReadPosition().observe(this) {
                it.success { loc ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (activeEntry()) {
                            readerEntry.openBook(bookPath, PageChapterOffset(loc.chapter, loc.char_offset, loc.char_offset))
                        }
                    }
                }
                it.fail {
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (activeEntry()) {
                            readerEntry.openBook(bookPath)
                        }
                    }
                }
                // The dialog is hidden as soon as the open is launched, not after the book has
                // actually opened.
                loadingDialog.hideDialog()
            }
        }
    }

    /**
     * True only once initParams has assigned the lateinit readerEntry.
     */
    private fun activeEntry(): Boolean {
        return this::readerEntry.isInitialized
    }

}
