/*
 * Runs a paged reading-comprehension exercise: each card's passage is shown in a ViewPager2, and
 * its questions are answered in a bottom-sheet drawer. setNewInstance must be called first; it
 * loads the wrapper, binds the adapter, jumps to the stored card and flattens every card's
 * questions into selectable item lists. Callbacks from the drawer record the selections in
 * currentSelectedIndexList and mark the card as answered. They then either wait for a submit press
 * or submit at once, and the upload hooks are left to subclasses. Per-card drawer state is kept in
 * a Bundle keyed by card index, and a reset reshuffles the options and returns to the first card.
 */
package com.iflytek.library_business.card.reading_comprehension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.listening.UploadResultData
import com.iflytek.library_business.databinding.BusFragmentCommonReadingComprehensionBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.drawer_question.DrawerQuestionWidget
import com.iflytek.library_business.widget.select_item.QuestionItemSelectEntity
import com.iflytek.library_business.widget.select_item.SelectedIndex
import com.iflytek.library_common.dialog.showMDDialog_
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.utils.toIntOrZero
import com.iflytek.library_common.utils.toStringCompat
import timber.log.Timber

abstract class AbsCommonReadingComprehensionFragment :
    ExercisesWithIndexFragment<CommonReadingComprehensionEntityWrapper, CommonReadingComprehensionCardEntity>() {
    /**
     * Created in initAdapter, so it is only usable after setNewInstance has run.
     */
    private lateinit var mAdapter: CommonReadingComprehensionAdapter
    override lateinit var mDataWrapper: CommonReadingComprehensionEntityWrapper
    /**
     * Set by checkIfInProcessing and cleared in handleFinish, so processingStatus(true) fires once
     * per run.
     */
    private var mIsInProcessing = false
    /**
     * When true, back press asks for confirmation before finishing; subclasses turn it on through
     * coverBackPressEvent.
     */
    private var mTakeOverBackPressEvent = false
    /**
     * These two fields restore the drawer's submit button visibility and label each time a fresh
     * DrawerQuestionWidget is created.
     */
    private var questionItemSubmitButtonStates = false
    private var questionItemSubmitTextStates = R.string.bus_submit.toStringCompat
    private var questionItemStates: Bundle = Bundle()
    private var isCanClickable = true
    private var questionWidget: DrawerQuestionWidget? = null
    /**
     * One flat list per card, in card order, built by handleDataList: a title item (type 1), an
     * optional picture item (type 11), then answer items (type 2) for each question.
     */
    private val allQuestionItems: MutableList<MutableList<QuestionItemSelectEntity>> = ArrayList()
    private val currentSelectedIndexList: MutableList<SelectedIndex> = ArrayList()
    /**
     * Card index to answered flag; an entry is written only when every question on that card has a
     * selection.
     */
    private val currentAnswerStatusMap = LinkedHashMap<Int, Boolean>()
    /**
     * Per card, the items following each title, grouped by question.
     */
    private val classifiedQuestionItems: MutableList<List<List<QuestionItemSelectEntity>>> = ArrayList()
    private val mBinding by lazy {
        BusFragmentCommonReadingComprehensionBinding.inflate(layoutInflater)
    }

    protected fun checkAnswer() {}
    abstract fun checkAnswerNow(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // User swiping is disabled, so cards change only through code; onPageSelected still
        // forwards each change to indexChangeTo.
        mBinding.contentRv.apply {
            isUserInputEnabled = false
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }
        return view
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressAction()
            }

        })
        mBinding.answerRoot.onClick {
            showQuestionBottomSheet()
        }
    }

    private fun showQuestionBottomSheet() {
        // A new widget is built on every open, so the saved state and button fields are pushed
        // back into it before it is shown.
        questionWidget = DrawerQuestionWidget()
        questionWidgetInit()
        questionWidget?.let {
            // Returns without showing anything if no items exist for the current card, for example
            // before setNewInstance has run.
            val list = allQuestionItems.getOrNull(mCurrentIndex) ?: return
            it.setData(list)
            it.setCurrentState(questionItemStates.getParcelable(itemStateTag), questionItemSubmitButtonStates, questionItemSubmitTextStates)
            it.show(childFragmentManager)
        }
    }

    private fun questionWidgetInit() {
        questionWidget?.run {
            setItemStateCallback { state ->
                questionItemStates.putParcelable(itemStateTag, state)
            }
            setItemSelectedCallback { selectedIndexList ->
                checkIfInProcessing()
            }
            setItemAllSelectedCallback { selectedIndexList ->
                currentAnswerStatusMap[mCurrentIndex] = true
                showAnsweredMark()
                currentSelectedIndexList.clear()
                currentSelectedIndexList.addAll(selectedIndexList)
                if (mCurrentData.questions.size > 1) {
                    setSubmitButtonText(R.string.bus_submit.toStringCompat)
                    questionItemSubmitButtonStates = true
                    showSubmitButton()
                } else {
                    submitCheckAnswer()
                }
            }

            setSubmitButtonClick {
                // The button's current label picks the action: the submit label checks the answer,
                // and any other label (set to next by setMoveNextViewStatus) closes the sheet and
                // advances.
                if (questionWidget?.getSubmitButtonText() == R.string.bus_submit.toStringCompat) {
                    questionWidget?.submitSelectedAnswer()
                    submitCheckAnswer()
                } else {
                    closeSheetAndNext()
                }
            }
        }
    }

    private fun showAnsweredMark() {
        // Shown only when the subclass enables the mark and the current card is recorded as
        // answered.
        mBinding.answerStatusIv.visibility = if (needShowAnsweredMark() && currentAnswerStatusMap[mCurrentIndex] == true) View.VISIBLE else View.GONE
    }

    private fun closeSheetAndNext() {
        questionWidget?.dismiss()
        moveToNext(500)
    }

    open fun needShowAnsweredMark() = false

    protected fun setNewInstance(data: CommonReadingComprehensionEntityWrapper) {
        mDataWrapper = data
        mDataList = mDataWrapper.entity
        initAdapter()
        if (mDataWrapper.isPracticed) {
            mActivityCallback?.onRightViewVisible(View.VISIBLE)
        }
        // The wrapper's currentIndex is treated as 1-based, so a stored 3 opens page index 2.
        moveToPosition(mDataWrapper.currentIndex - 1, false)
        handleDataList()
        showContent(mBinding.root)
    }

    private fun handleDataList() {
        mDataList.forEach { data ->
            val tempList: MutableList<QuestionItemSelectEntity> = mutableListOf()
            data.questions.forEachIndexed { qIndex, question ->
                val title = if (data.questions.size > 1) "Q${question.qIndex}:" else "Q:"
                val questionTitle = title + question.screenText
                val questionTitleJp = title + question.screenTextJp
                val questionItemEntity = QuestionItemSelectEntity(
                    itemType = 1,
                    question = questionTitle,
                    questionJp = questionTitleJp,
                    questionIndex = question.index.toIntOrZero(),
                    usingIndex = qIndex
                )
                tempList.add(questionItemEntity)
                if (question.screenPic.isNotEmpty() || question.screenPicJp.isNotEmpty()) {
                    tempList.add(
                        QuestionItemSelectEntity(
                            itemType = 11, option = question.screenPic, optionJp = question.screenPicJp
                        )
                    )
                }
                // The answers are shuffled in place on the entity according to option_random, and
                // itemIndex below follows the shuffled order, while fixedIndex keeps the answer's
                // own index for matching uploads.
                question.answers = question.answers.toMutableList().apply { makeShuffle(data.option_random) }
                question.answers.forEachIndexed { index, fixedItem ->
                    val itemSelectEntity = QuestionItemSelectEntity(
                        itemType = 2, questionIndex = question.index.toIntOrZero(), usingIndex = qIndex,
                        itemIndex = index, fixedIndex = fixedItem.index, option = fixedItem.content, optionJp = fixedItem.contentJp, isCorrect = fixedItem.correct,
                    )
                    tempList.add(itemSelectEntity)
                }
            }
            allQuestionItems.add(tempList)
        }

        // Splits each flat list at title items; for example types [1,11,2,2,1,2] become
        // [[11,2,2],[2]]. Items before the first title are dropped because tempList is still null
        // at that point.
        allQuestionItems.forEach { list ->
            val questionList = mutableListOf<List<QuestionItemSelectEntity>>()
            var tempList: MutableList<QuestionItemSelectEntity>? = null
            list.forEach {
                if (it.itemType == 1) {
                    tempList?.let { list -> questionList.add(list) }
                    tempList = mutableListOf()
                } else {
                    tempList?.add(it)
                }
            }
            tempList?.let { list -> questionList.add(list) }
            classifiedQuestionItems.add(questionList)
        }
    }

    private fun initAdapter() {
        mAdapter = CommonReadingComprehensionAdapter(mDataWrapper.questionDescription).apply {
            setOnItemChildClickListener { _, view, position ->
                if (isFastClick()) return@setOnItemChildClickListener
                if (view.id == R.id.ivContent) {
                    data.getOrNull(position)?.let {
                        // With translation on, the Jp picture is used unless it is blank, in which
                        // case the base picture is used.
                        var imageUrl = when {
                            isTranslateChecked() -> {
                                if (it.screenPicJp.isBlank()) it.screenPic else it.screenPicJp
                            }

                            else -> {
                                it.screenPic
                            }
                        }
                        (view as ImageView).easyPop(requireContext(), imageUrl)
                    }
                }
            }
        }
        mBinding.contentRv.adapter = mAdapter
        mAdapter.setNewInstance(mDataList)
    }

    fun setMoveNextViewStatus(visible: Boolean) {
        // Posted to the handler, so the change applies after the current callback; when visible is
        // true, nothing changes unless a drawer exists.
        handler.post {
            if (visible) {
                questionWidget?.run {
                    questionItemSubmitButtonStates = true
                    questionItemSubmitTextStates = R.string.bus_next.toStringCompat
                    setSubmitButtonText(R.string.bus_next.toStringCompat)
                    showSubmitButton()
                }
            } else {
                questionItemSubmitButtonStates = false
                questionItemSubmitTextStates = R.string.bus_submit.toStringCompat
            }
        }
    }

    override fun handleFinish() {
        mIsInProcessing = false
        processingStatus(false)
        toResultActivity()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun beforeIndexChange(index: Int) {

    }

    override fun afterIndexChange(from: Int, index: Int) {
        resetPageStatus(index)
    }

    /**
     * 页面状态重置
     */
    private fun resetPageStatus(index: Int) {
        isCanClickable = true
        // Shows a 1-based position, for example index 2 of 10 cards displays "3/10".
        mBinding.tvIndex.text = "${index + 1}/${mDataList.size}"
        checkTranslate(false)
        setMoveNextViewStatus(false)
        showAnsweredMark()
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        mCurrentData.showJapanese = isChecked
        mCurrentData.questions.forEach {
            it.showJapanese = isChecked
        }
        // Payload 1 asks the adapter for a partial rebind of only the current card.
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(mCurrentData), 1)
        questionBottomSheetLanguageCheck(isChecked)
    }

    private fun questionBottomSheetLanguageCheck(checked: Boolean) {
        allQuestionItems.getOrNull(mCurrentIndex)?.forEach {
            it.showJp = checked
        }
    }

    private fun submitCheckAnswer() {
        // The last card (index 4 of 5) takes the finished upload; every earlier card takes the
        // unfinished one.
        if (mCurrentIndex >= mDataList.size - 1) {
            uploadLongReadingComprehensionFinishedResult()
        } else {
            uploadLongReadingComprehensionUnFinishedResult()
        }
    }

    private fun checkIfInProcessing() {
        if (mIsInProcessing) return else mIsInProcessing = true
        processingStatus(true)
    }

    protected open fun processingStatus(isBegin: Boolean) {}

    /**
     * Maps each selection to the answer item with the same questionIndex and fixedIndex, and
     * serialises it with a score of 5 if correct and 0 if not; selections with no match are
     * skipped.
     */
    protected fun generateUploadResultData(): String {
        val resultList = mutableListOf<UploadResultData>()
        allQuestionItems.getOrNull(mCurrentIndex)?.let {
            currentSelectedIndexList.map { index ->
                it.firstOrNull { item -> item.questionIndex == index.questionIndex && item.fixedIndex == index.fixedItemIndex }
            }.forEach { entity ->
                entity?.let { question ->
                    resultList.add(UploadResultData(question.questionIndex, if (question.isCorrect) 5 else 0, question.fixedIndex.toString()))
                }
            }
        }
        return Gson().toJson(resultList)
    }

    protected fun generateKawaiUploadResultData(fivePoint: Boolean = false): String {
        val resultList = mutableListOf<UploadResultData>()
        allQuestionItems.getOrNull(mCurrentIndex)?.let {
            currentSelectedIndexList.map { index ->
                it.firstOrNull { item -> item.questionIndex == index.questionIndex && item.fixedIndex == index.fixedItemIndex }
            }.forEach { entity ->
                entity?.let { question ->
                    val score = if (question.isCorrect) if (fivePoint) 5 else 100 else 0
                    resultList.add(UploadResultData(question.questionIndex, score, question.fixedIndex.toString()))
                }
            }
        }
        val result = Gson().toJson(resultList)
        Timber.i("upload result:$result")
        return result
    }

    protected fun playWhetherCorrectlySound() {
        if (isCurrentQuestionCorrect()) {
            FeedbackSoundPlayer.defaultSelectRightSound()
        } else {
            FeedbackSoundPlayer.defaultSelectWrongSound()
        }
    }

    /**
     * Only a matched, incorrect selection yields false, so an empty selection list or unmatched
     * selections count as correct.
     */
    protected fun isCurrentQuestionCorrect(): Boolean {
        val filterList = allQuestionItems.getOrNull(mCurrentIndex)?.filter { it.itemType == 2 }
        currentSelectedIndexList.forEach { index ->
            val entity = filterList?.firstOrNull { item -> item.questionIndex == index.questionIndex && item.fixedIndex == index.fixedItemIndex }
            if (entity != null && !entity.isCorrect) {
                return false
            }
        }
        return true
    }

    protected open fun resetAllPracticeData() {
        showLoading()
        // The drawer's button and state fields are reset once per item, which has the same effect
        // as resetting them once per card.
        allQuestionItems.forEachIndexed { cardIndex, it ->
            it.forEach { item ->
                item.reset()
                questionItemSubmitTextStates = R.string.bus_submit.toStringCompat
                questionItemSubmitButtonStates = false
                questionItemStates.clear()
            }
            var startIndex = it.indexOfFirst { item -> item.itemType == 2 }
            // reshuffle every consecutive run of answer items
            while (startIndex != -1) {
                var tempList: MutableList<QuestionItemSelectEntity>
                val endIndex = run {
                    it.subList(startIndex, it.size).indexOfFirst { item -> item.itemType != 2 }
                }
                // If no non-answer item follows, the run goes to the end of the list and is the
                // final one.
                if (endIndex == -1) {
                    tempList = it.subList(startIndex, it.size)
                    tempList.makeShuffle(mDataList[cardIndex].option_random)
                    break
                } else {
                    tempList = it.subList(startIndex, startIndex + endIndex)
                    tempList.makeShuffle(mDataList[cardIndex].option_random)
                    val temp = endIndex + 1
                    startIndex += temp
                    if (startIndex >= it.size) break
                }
            }
        }
        setMoveNextViewStatus(false)
        currentAnswerStatusMap.clear()
        moveToPosition(0, false)
        showAnsweredMark()
        // Content is revealed after a delay, while the loading state set at the start stays on
        // during the move back to card 0.
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000)
    }

    abstract fun isCanRepeat(): Boolean

    /**
     * 处理上传数据成功
     */
    abstract fun handleUploadDataSuccess()

    abstract fun toResultActivity()

    abstract fun uploadLongReadingComprehensionUnFinishedResult()

    protected abstract fun uploadLongReadingComprehensionFinishedResult()

    /**
     * Without the takeover flag, back press finishes the activity at once; with it, the activity
     * finishes only when the dialog is confirmed.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            requireContext().showMDDialog_(R.string.bus_popup_quit, R.string.common_ok, R.string.bus_str_cancel, true, {
                finishCurrentActivity()
            })
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * Includes the card index, so each card's drawer state is stored under its own key in
     * questionItemStates.
     */
    private val itemStateTag get() = "rv_layout_state_$mCurrentIndex"
}
