/*
 * Drives a cloze-test exercise that shows one card per page in a ViewPager2 with swiping turned
 * off. Subclasses pass data to setNewInstance, which clears scores, shuffles the answers and opens
 * the stored 1-based position. Answers then arrive as single-select events over LiveEventBus and
 * are written into the current card's questions. Once every question on a card has an answer, the
 * card is either submitted at once or a submit button appears. Subclasses handle the upload and
 * result screens, and the shared tvMoveNext button switches between submit and next through
 * mNextType.
 */
package com.iflytek.library_business.card.cloze_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.listening.UploadResultData
import com.iflytek.library_business.databinding.BusFragmentCommonClozeTestBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.singleselect.old.OnItemClickEvent
import com.iflytek.library_common.dialog.DialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Subclasses decide whether answers are checked at once and whether repeats are allowed, and they
 * do the upload, result navigation and success handling; processingStatus and dismissNextItem are
 * optional hooks.
 */
abstract class AbsCommonClozeTestFragment :
    ExercisesWithIndexFragment<CommonClozeTestEntityWrapper, CommonClozeTestCardEntity>() {
    companion object {
        /**
         * These are the values for mNextType that decide what tvMoveNext does; the starting value
         * 0 matches neither, so a click does nothing until one is set.
         */
        protected const val TYPE_SUBMIT = 1
        protected const val TYPE_NEXT = 2
    }

    override lateinit var mDataWrapper: CommonClozeTestEntityWrapper
    private var mIsInProcessing = false
    private var mNextType = 0
    private var mTakeOverBackPressEvent: Boolean = false
    private lateinit var mBinding: BusFragmentCommonClozeTestBinding
    private lateinit var mAdapter: CommonClozeTestAdapter
    /**
     * Holds the indices of questions answered on the current card; because it is a set, changing
     * the answer to one question never counts twice toward completion.
     */
    private val mIntegers = HashSet<Int>()
    private var isCanClickable: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class root is what gets returned; the binding's root is only shown later, when
        // setNewInstance calls showContent.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = BusFragmentCommonClozeTestBinding.inflate(inflater, container, false)

        return rootView
    }

    protected fun setNewInstance(data: CommonClozeTestEntityWrapper) {
        // Every question starts unanswered with a score of 0, whatever values the incoming data
        // held.
        mDataWrapper = resetData(data)
        mDataList = mDataWrapper.entity
        for (entityBean in mDataList) {
            for (questionsBean in entityBean.questions) {
                // Answer order is shuffled per card according to that card's option_random.
                questionsBean.answers.makeShuffle(entityBean.option_random)
            }
        }

        mAdapter = CommonClozeTestAdapter(
            mDataWrapper.questionDescription,
            checkAnswerNow(),
            isCanRepeat()
        )
        mBinding.apply {
            contentRv.apply {
                adapter = mAdapter
                // With swiping off, pages change only through handleChange, and each selected page
                // is reported back to the base class through indexChangeTo.
                isUserInputEnabled = false
                setPageTransformer(MarginPageTransformer(1))
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        indexChangeTo(position)
                    }
                })
            }
        }
        mAdapter.setNewInstance(mDataList)
        if (mDataWrapper.isPracticed) {
            mActivityCallback?.onRightViewVisible(View.VISIBLE)
        }
        // currentIndex is 1-based, so a stored 3 opens page 2, which is the third card.
        moveToPosition(mDataWrapper.currentIndex - 1, false)
        showContent(mBinding.root)
    }

    private fun resetData(data: CommonClozeTestEntityWrapper): CommonClozeTestEntityWrapper {
        for (card in data.entity) {
            card.questions.map { question ->
                question.totalScore = 0
                question.selectIndex = 0
            }
        }
        return data
    }

    abstract fun checkAnswerNow(): Boolean
    abstract fun isCanRepeat(): Boolean
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle and is always enabled, so every back press
        // goes through backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }

            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The loading view stays up until setNewInstance calls showContent.
        showLoading()
        initClick()
    }


    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    private fun initClick() {
        // Observed with the view's lifecycle, so a recreated view does not add a second observer;
        // the RESUMED check drops events while this page is not in front.
        LiveEventBus.get("event_single_select", OnItemClickEvent::class.java)
            .observe(viewLifecycleOwner) {
                // Only events with resourceType 2 are handled.
                if (it == null || it.resourceType != 2
                    || viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED
                ) return@observe
                // questionIndex indexes into the questions of the card on screen.
                val questionsBean = mCurrentData.questions[it.questionIndex]
                questionsBean.selectIndex = it.singleChoiceBean.index
                questionsBean.correct = it.isCheckAnswer
                // A correct question scores 5 and a wrong one 0; generateKawaiUploadResultData
                // turns this into 100 or 0.
                questionsBean.totalScore = if (it.isCheckAnswer) 5 else 0
                // Only the first answer reports processingStatus(true); the flag is cleared again
                // only when all practice data is reset.
                checkIfInProcessing()
                mIntegers.add(it.questionIndex)
                // For example, a card with 3 questions does nothing until three distinct indices
                // have been seen, and the set is then emptied for the next card.
                if (mIntegers.size < mCurrentData.questions.size) return@observe
                mIntegers.clear()
                // A single-question card is submitted right away, while longer cards wait for the
                // user to press submit.
                if (mCurrentData.questions.size == 1) {
                    submitCheckAnswer()
                } else {
                    showSubmitItem()
                }
            }
        mBinding.run {
            // What the click does depends on whether showSubmitItem or showNextItem ran last.
            tvMoveNext.setOnClickListener(ClickProxy({
                if (mNextType == TYPE_NEXT) {
                    moveToNext()
                } else if (mNextType == TYPE_SUBMIT) {
                    submitCheckAnswer()
                }
            }))
        }
    }

    /**
     * The processing state is ended before leaving for the result screen.
     */
    override fun handleFinish() {
        processingStatus(false)
        toResultActivity()
    }

    override fun beforeIndexChange(index: Int) {
        // This re-enables the button that submitCheckAnswer disabled, so the next page can use it.
        nextItemClickable(true)
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        resetPageStatus()
    }

    private fun resetPageStatus() {
        dismissNextItem()
        isCanClickable = true
        // Shows the 1-based position, for example 2/5 on the second of five cards.
        mBinding.tvIndex.text = "${mCurrentIndex + 1}/${mDataList.size}"
        checkTranslate(false)
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        mCurrentData.showJapanese = isChecked
        // Payload 1 lets the adapter update just this card rather than rebinding it fully.
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(mCurrentData), 1)
    }

    private fun submitCheckAnswer() {
        // The button stays unclickable until the next index change or showNextItem, so repeated
        // presses do not start another upload.
        nextItemClickable(false)
        uploadClozeTestFinishedResult()
    }

    abstract fun uploadClozeTestFinishedResult()

    private fun nextItemClickable(click: Boolean) {
        mBinding.tvMoveNext.isClickable = click
    }

    private fun showSubmitItem() {
        mNextType = TYPE_SUBMIT
        mBinding.tvMoveNext.text = resources.getString(R.string.bus_submit)
        mBinding.tvMoveNext.visibility = View.VISIBLE
    }

    /**
     * This is public so the result flow can turn the button into a next action and make it
     * clickable again.
     */
    fun showNextItem() {
        mNextType = TYPE_NEXT
        mBinding.tvMoveNext.text = resources.getString(R.string.bus_next)
        mBinding.tvMoveNext.visibility = View.VISIBLE
        nextItemClickable(true)
    }

    protected open fun dismissNextItem() {
        mBinding.tvMoveNext.visibility = View.GONE
    }

    /**
     * Serializes one entry per question on the current card: its index, its raw score (5 or 0) and
     * the chosen option index as a string.
     */
    protected fun generateUploadResultData(): String {
        val reaponse: MutableList<UploadResultData> = ArrayList()
        for (questionsBean in mCurrentData.questions) {
            reaponse.add(
                UploadResultData(
                    questionsBean.index.toInt(),
                    questionsBean.totalScore,
                    questionsBean.selectIndex.toString()
                )
            )
        }
        return com.google.gson.Gson().toJson(reaponse)
    }

    protected fun generateKawaiUploadResultData(fivePoint: Boolean = false): String {
        val response: MutableList<UploadResultData> = ArrayList()
        for (questionsBean in mCurrentData.questions) {
            var score = questionsBean.totalScore
            // Unless fivePoint is set, the 5-point score is multiplied by 20, so a correct answer
            // uploads 100 and a wrong one 0.
            if (!fivePoint) {
                score *= 20
            }
            response.add(
                UploadResultData(
                    questionsBean.index.toInt(),
                    score,
                    questionsBean.selectIndex.toString()
                )
            )
        }
        return com.google.gson.Gson().toJson(response)
    }

    abstract fun toResultActivity()

    protected open fun processingStatus(isBegin: Boolean) {}

    protected fun playWhetherCorrectlySound() {
        if (isCurrentQuestionCorrect()) {
            FeedbackSoundPlayer.defaultSelectRightSound()
        } else {
            FeedbackSoundPlayer.defaultSelectWrongSound()
        }
    }

    protected fun checkAnswer() {
        mAdapter.checkAnswer(mCurrentIndex, mDataList)
    }

    protected fun isCurrentQuestionCorrect(): Boolean {
        // Returns true only when every question on the card is correct; a card with no questions
        // returns false.
        for ((index, bean) in mCurrentData.questions.withIndex()) {
            if (!bean.correct) {
                return false
            } else if (index == mCurrentData.questions.size - 1) {
                return true
            }
        }
        return false
    }

    /**
     * Puts every card back to unanswered, reshuffles the options and returns to the first page
     * behind the loading view.
     */
    protected open fun resetAllPracticeData() {
        showLoading()
        mBinding.contentRv.setCurrentItem(0, false)
        for (entityBean in mDataList) {
            for (questionsBean in entityBean.questions) {
                questionsBean.checkAnswer = false
                questionsBean.correct = false
                questionsBean.isRefresh = false
                questionsBean.selectIndex = 0
                questionsBean.answers.makeShuffle(entityBean.option_random)
            }
        }
        mAdapter.setNewInstance(mDataList)
        mAdapter.notifyDataSetChanged()
        // Clearing the flag lets the next answer report processingStatus(true) again.
        mIsInProcessing = false
        processingStatus(false)
        // With a single card the pager never leaves page 0, so the page status is reset here
        // directly.
        if (mDataList.size == 1) {
            resetPageStatus()
        }
        moveToPosition(0, false)
        // 增加展示loading的体验
        handler.postDelayed({ showContent(mBinding.root) }, 1000)
    }

    /**
     * Once this is called, back presses ask for confirmation before closing the activity; until
     * then they close it straight away.
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            // Confirming runs finishCurrentActivity, and cancelling leaves the exercise open.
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

    abstract fun handleUploadDataSuccess()
    fun autoMoveNext() {
        // Moves on like the next button, but passes 2000 to moveToNext.
        moveToNext(2000)
    }
}
