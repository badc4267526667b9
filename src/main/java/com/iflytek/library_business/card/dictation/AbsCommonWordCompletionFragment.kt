/*
 * Runs a paged word-completion exercise with one WordCompletionFragment per question in a
 * ViewPager2 that moves only when the code sets the page. setNewInstance converts each question to
 * template form, builds the pages and jumps to the wrapper's start index; when each page's view is
 * created, its blank widget is picked up and bound to the one shared custom keyboard. The bottom
 * button submits while mIsSubmitResult is true, and submitting or skipping grades the answer into
 * mCurrentAnswerStatus and mCurrentComparedResult before handing off to the subclass's
 * uploadResult. showHandledResult then closes the loading dialog and shows feedback, and the
 * afterIndexChange hook resets the page for the next question.
 */
package com.iflytek.library_business.card.dictation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankEditView
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionFragmentAdapter
import com.iflytek.library_base.activity.BaseViewModel
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntityWrapper
import com.iflytek.library_business.databinding.BusFragmentCommonCompletionBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.ComparedResult
import com.iflytek.library_business.utils.RecognitionMatchUtils
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.widget.keyboard.CustomizeKeyboard
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast

/**
 * 词汇补全：每页一道题（[WordCompletionFragment]），在空格中补全单词后提交，
 * 答对自动进入下一题，答错标出错误的空格并可查看正确答案。
 * 与听写相同，使用自定义键盘输入。
 */
abstract class AbsCommonWordCompletionFragment :
    ExercisesWithIndexFragment<CommonWordCompletionItemEntityWrapper, CommonWordCompletionItemEntity>() {

    /**
     * Inflated in onCreateView and shown only through showContent; being lateinit, any use before
     * onCreateView throws.
     */
    private lateinit var mBinding: BusFragmentCommonCompletionBinding
    /**
     * Assigned in setNewInstance; its currentIndex is the first page shown and the fallback page
     * index for page callbacks.
     */
    override lateinit var mDataWrapper: CommonWordCompletionItemEntityWrapper
    private val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Set the first time the keyboard shows and reported once through processingStatus(true);
     * handleFinish and resetAllStatus clear it and report false.
     */
    private var mIsInProcessing = false
    /**
     * Built once by bindKeyboardView for the first bound page and reused by later pages; onDestroy
     * drops it.
     */
    private var mCustomizeKeyboard: CustomizeKeyboard? = null
    /**
     * Pages in mDataList order, looked up by index by initFillingBlankWidget and resetAllStatus.
     */
    private val blankFragments = mutableListOf<WordCompletionFragment>()
    private var adapter: QuestionFragmentAdapter<WordCompletionFragment>? = null
    /**
     * The blank widget of the page in view; submit, skip, result marking and page reset all act on
     * it.
     */
    private var currentBlankWidget: FillingBlankWidgetV2? = null
    /**
     * Template comparison of the current answer: errorIndexList marks wrong blanks and
     * resultWithColor fills the correct-answer banner.
     */
    private var mCurrentComparedResult: ComparedResult = ComparedResult()
    /**
     * Set by submitResult, forced to false by skipCurrent and by every index change.
     */
    private var mCurrentAnswerStatus = false
    /**
     * Read through isCurrentViewEnable; false from showHandledResult until resetPageStatus.
     */
    private var mIsViewEnable = true

    /** true：底部按钮为“提交”；false：为“下一题” */
    private var mIsSubmitResult = true

    /**
     * Switched on only by coverBackPressEvent; backPressAction reads it to decide whether to ask
     * before quitting.
     */
    private var mTakeOverBackPressEvent = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is returned; the completion layout is shown through showContent once data
        // arrives.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Loading stays up until setNewInstance or resetAllStatus calls showContent.
        showLoading()
        mBinding = BusFragmentCommonCompletionBinding.inflate(inflater, container, false)
        mBinding.contentVp.apply {
            // Pages change only through moveToPosition.
            isUserInputEnabled = false
            // Keeps one page on each side of the current one built.
            offscreenPageLimit = 1
            // Adds a one-pixel gap between pages.
            setPageTransformer(MarginPageTransformer(1))
            // Every page the pager settles on, including moves made by handleChange, goes to
            // indexChangeTo.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }
        mBinding.superscriptTv.isVisible = showPageIndex()
        mBinding.tvJump.apply {
            // showJump2Next returns a visibility constant; by default the skip button is GONE.
            visibility = showJump2Next()
            setOnClickListener(ClickProxy({ skipCurrent() }))
        }
        // The same button submits while mIsSubmitResult is true and moves on after submitResult or
        // skipCurrent clear it; resetPageStatus sets it back to submit.
        mBinding.moveNextTv.onClick {
            if (mIsSubmitResult) {
                submitResult()
            } else {
                moveToNext()
            }
        }
        // Each tap flips the answer banner between shown and hidden.
        mBinding.rightAnsBtn.setOnClickListener(ClickProxy({ showExtraBanner() }))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first closes the keyboard if it is showing.
                    mCustomizeKeyboard?.apply {
                        if (keyboardState == CustomizeKeyboard.KeyboardState.SHOW) {
                            hideKeyboard()
                            return
                        }
                    }
                    // With the keyboard hidden, back is handled by backPressAction.
                    backPressAction()
                }
            })
        baseViewModel.softKeyboardVisible.observe(viewLifecycleOwner) {
            // The custom keyboard replaces the system one, which is closed as soon as it appears.
            if (it && mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                KeyboardUtils.hideInputMethod(requireActivity())
            }
        }
    }

    /**
     * @param showNext   展示“下一题”按钮（答错时）
     * @param showResult 展示对错结果；为 false 时直接进入下一题
     */
    fun showHandledResult(showNext: Boolean = true, showResult: Boolean = true) {
        // Closes the dialog that submitResult or skipCurrent opened.
        mLoadingDialog.hideDialog()
        // Blanks stay locked while the result is on screen, until the next index change resets the
        // page.
        setCurrentViewStatus(false)
        if (showNext) {
            // A right answer moves on by itself, so the next button is only needed after a wrong
            // one.
            if (mCurrentAnswerStatus) {
                showMoveNextView(false)
            } else {
                mBinding.moveNextTv.text = getString(R.string.bus_next)
                showMoveNextView(true)
            }
        }
        // With showResult false no feedback is shown and the exercise moves on at once.
        if (showResult) {
            mBinding.resultImgFl.isVisible = true
            mBinding.answerStatus.setImageResource(
                if (mCurrentAnswerStatus) R.drawable.bus_bg_answer_right else R.drawable.bus_bg_answer_wrong
            )
            FeedbackSoundPlayer.playSound(
                if (mCurrentAnswerStatus) "name_ringtone_default_select_right" else "name_ringtone_default_select_wrong"
            )
            // A right answer advances through moveToNext(2000); a wrong one reveals the answer
            // button and marks the blanks listed in errorIndexList.
            if (mCurrentAnswerStatus) {
                moveToNext(2000)
            } else {
                mBinding.rightAnsBtn.isVisible = true
                currentBlankWidget?.markBlankEditView(mCurrentComparedResult.errorIndexList)
            }
        } else {
            moveToNext()
        }
    }

    private fun setCurrentViewStatus(enable: Boolean) {
        mIsViewEnable = enable
        // banClick takes the opposite flag, so enable = true lifts the click ban.
        currentBlankWidget?.banClick(!enable)
    }

    /** 显示/隐藏正确答案及解析 */
    private fun showExtraBanner() {
        // Only the correct-answer group shows, the explanation group only for a non-blank
        // explanation, and the banner root's visibility is flipped on each call.
        mBinding.rightAnswerBanner.apply {
            correctGroup.isVisible = true
            userAnswerGroup.isVisible = false
            explanationGroup.isVisible = mCurrentData.explanation.isNotBlank()
            root.isVisible = !root.isVisible
            correctText.text = mCurrentComparedResult.resultWithColor.parseStrHtmlOrNormal()
            explanationTv.text = mCurrentData.explanation.parseStrHtmlOrNormal()
        }
    }

    /**
     * Completion goes to the subclass first, then the processing flag is cleared and reported as
     * ended.
     */
    override fun handleFinish() {
        finishedAllPractice()
        mIsInProcessing = false
        processingStatus(false)
    }

    /**
     * The next button stays disabled from here until resetPageStatus re-enables it on the new
     * page.
     */
    override fun beforeIndexChange(index: Int) {
        mCustomizeKeyboard?.hideKeyboard()
        mBinding.moveNextTv.isEnabled = false
    }

    /**
     * Only scrolls the pager; the position comes back through onPageSelected.
     */
    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    /**
     * The new page's widget is picked before the reset, so resetPageStatus clears the blanks of
     * the page now shown.
     */
    override fun afterIndexChange(from: Int, index: Int) {
        mCurrentAnswerStatus = false
        initFillingBlankWidget(index)
        resetPageStatus()
    }

    /**
     * Returns the page to its unanswered state: submit label, result views and banner hidden,
     * controls enabled and the page counter updated.
     */
    private fun resetPageStatus() {
        mIsSubmitResult = true
        mBinding.moveNextTv.isEnabled = true
        setCurrentViewStatus(true)
        showMoveNextView(true)
        mBinding.rightAnsBtn.isVisible = false
        mBinding.resultImgFl.isVisible = false
        mBinding.rightAnswerBanner.root.isVisible = false
        mBinding.moveNextTv.text = getToStringCompat(R.string.bus_submit)
        mBinding.superscriptTv.text = mCurrentIndex.indexStrWrap(mDataList.size)
        // A revisited question starts empty.
        currentBlankWidget?.clearAllFilledContent()
    }

    /**
     * An index with no page or no built view leaves currentBlankWidget on the previous widget.
     */
    private fun initFillingBlankWidget(pos: Int) {
        blankFragments.getOrNull(pos)?.getBlankWidget()?.let {
            currentBlankWidget = it
        }
    }

    /**
     * Binds the custom keyboard to the current page's blanks. The keyboard is built once; later
     * pages only hand over their EditTexts.
     */
    private fun bindKeyboardView() {
        // Posted to handler, so it runs after the page's view-created callback has returned.
        handler.post {
            val editTexts = currentBlankWidget?.getAllEditText()
            // A page without edit texts gets no keyboard binding, only a log entry.
            if (editTexts == null) {
                LogFactory.e(TAG, "No EditText")
                return@post
            }
            if (mCustomizeKeyboard == null) {
                mCustomizeKeyboard = CustomizeKeyboard.createBaseKeyboard(
                    requireContext(),
                    editTexts,
                    mBinding.keyboardRoot.keyBoardView,
                    keyboardDoneAction = {
                        // Done jumps to the next empty blank, or closes the keyboard when none is left.
                        val focusView = mCustomizeKeyboard?.findFocusEditText() as? FillingBlankEditView
                        val nextBlank = focusView?.let { view -> currentBlankWidget?.findNextEmptyBlank(view) }
                        if (nextBlank == null) {
                            mCustomizeKeyboard?.hideKeyboard()
                        } else {
                            nextBlank.requestFocus()
                        }
                    }
                )
                mCustomizeKeyboard?.setKeyboardStateChangeListener {
                    when (it) {
                        CustomizeKeyboard.KeyboardState.SHOW -> doActionWhenKBShow()
                        CustomizeKeyboard.KeyboardState.HIDE -> doActionWhenKBHide()
                    }
                }
            } else {
                // Later pages only hand their fields to the existing keyboard, so its listeners
                // are set once.
                mCustomizeKeyboard?.setEditTextList(editTexts)
            }
            // Each field gets a touch listener bound to the shared keyboard.
            editTexts.forEach { e ->
                e.setOnTouchListener(CustomizeKeyboard.KeyboardEditTextTouchListener(mCustomizeKeyboard))
            }
        }
    }

    /**
     * The keyboard covers the bottom bar, and its first appearance marks the start of processing.
     */
    private fun doActionWhenKBShow() {
        mBinding.bottomRoot.isVisible = false
        checkIfInProcessing()
    }

    /**
     * Bringing the bar back also drops focus from every blank.
     */
    private fun doActionWhenKBHide() {
        mBinding.bottomRoot.isVisible = true
        currentBlankWidget?.removeAllFocus()
    }

    /** 提交当前答案 */
    private fun submitResult() {
        // With no current widget nothing is submitted.
        currentBlankWidget?.apply {
            // Submission is refused while any blank is empty.
            if (hasEmptyBlank()) {
                toast(R.string.bus_please_enter_ur_answer)
                return
            }
            mCustomizeKeyboard?.hideKeyboard()
            mLoadingDialog.showDialog(childFragmentManager)
            // Cleared before uploading, so the next tap on the bottom button moves on instead of
            // submitting again.
            mIsSubmitResult = false
            val userAnswer = getFilledContent()
            // Right or wrong comes from checkEquality on the filled text; the template comparison
            // below only drives marking and the banner.
            mCurrentAnswerStatus = checkEquality(userAnswer, mCurrentData.answers)
            mCurrentComparedResult = RecognitionMatchUtils.compareAndColorWithTemplates(
                mCurrentData.content, mCurrentData.answers, getBlankContent()
            )
            uploadResult(userAnswer, false)
        }
    }

    /** 跳过当前题目：以空答案、答错上报 */
    private fun skipCurrent() {
        // Works like submitResult without the empty-blank check: graded wrong, compared against
        // what is filled, uploaded as an empty answer with isSkipped true.
        mCustomizeKeyboard?.hideKeyboard()
        mLoadingDialog.showDialog(childFragmentManager)
        mIsSubmitResult = false
        mCurrentAnswerStatus = false
        currentBlankWidget?.let {
            mCurrentComparedResult = RecognitionMatchUtils.compareAndColorWithTemplates(
                mCurrentData.content, mCurrentData.answers, it.getBlankContent()
            )
        }
        uploadResult("", true)
    }

    /**
     * Keeps processingStatus(true) to one call per run, however often the keyboard opens.
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * Content is converted to template form before the pages are built, so every page shows the
     * converted text.
     */
    protected open fun setNewInstance(data: CommonWordCompletionItemEntityWrapper) {
        // toMutableList copies only the list, so the content conversion also changes the entities
        // held by data.entity.
        mDataWrapper = data
        mDataList = data.entity.toMutableList()
        mDataList.forEach {
            it.content = RecognitionMatchUtils.convert2TemplateFormat(it.content, it.answers)
        }
        // Pages are built after the conversion, so each one gets template-form content.
        adapter = QuestionFragmentAdapter(this, getQuestionFragment())
        mBinding.contentVp.adapter = adapter
        // Starts at the wrapper's saved index without animation.
        moveToPosition(data.currentIndex, false)
        showContent(mBinding.root)
    }

    /**
     * Each new page, once its view exists, picks up its blank widget and binds the keyboard.
     */
    private fun getQuestionFragment(): List<WordCompletionFragment> {
        val list = mDataList.map {
            WordCompletionFragment.newInstance(it).also { fragment ->
                fragment.onViewCreatedCallback {
                    // mCurrentIndex is -1 until the first index change, so the first page falls
                    // back to the wrapper's starting index.
                    initFillingBlankWidget(if (mCurrentIndex == -1) mDataWrapper.currentIndex else mCurrentIndex)
                    bindKeyboardView()
                }
            }
        }
        // Kept in question order, since pages are looked up by index.
        blankFragments.clear()
        blankFragments.addAll(list)
        return list
    }

    /** 重置所有状态，从第一题重新开始 */
    protected open fun resetAllStatus() {
        // Every page's blanks are cleared at once; the move to the first question and the page
        // reset follow after a 1000 ms delay under the loading view.
        showLoading()
        mIsInProcessing = false
        processingStatus(false)
        blankFragments.forEach {
            it.getBlankWidget()?.clearAllFilledContent()
        }
        handler.postDelayed({
            moveToPosition(0, false)
            resetPageStatus()
            showContent(mBinding.root)
        }, 1000)
    }

    private fun backPressAction() {
        // The quit confirmation shows only after a subclass called coverBackPressEvent.
        if (mTakeOverBackPressEvent) {
            // Finishes the activity only when the user confirms.
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                { finishCurrentActivity() }
            )
        } else {
            finishCurrentActivity()
        }
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected fun showMoveNextView(show: Boolean) {
        mBinding.moveNextTv.isVisible = show
    }

    /**
     * Overrides the visibility that showJump2Next gave the skip button in onCreateView.
     */
    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.isVisible = !isGone
    }

    /** 当前题目是否答对 */
    protected fun isAnswerRight() = mCurrentAnswerStatus

    /**
     * False while a result is shown, true after the page is reset.
     */
    fun isCurrentViewEnable() = mIsViewEnable

    /** 上传当前题目的作答 */
    abstract fun uploadResult(tagAnswer: String, isSkipped: Boolean = false)

    /** 所有题目练习完成 */
    abstract fun finishedAllPractice()

    /** 是否显示页码 */
    protected abstract fun showPageIndex(): Boolean

    /** 跳过按钮的可见性 */
    protected open fun showJump2Next(): Int = View.GONE

    /** 开始答题（isBegin 为 true）或全部答完（false）时回调 */
    protected open fun processingStatus(isBegin: Boolean) {}

    /**
     * Leaving the screen always closes the custom keyboard.
     */
    override fun onPause() {
        super.onPause()
        mCustomizeKeyboard?.hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A later bindKeyboardView would build a new keyboard.
        mCustomizeKeyboard = null
    }
}
