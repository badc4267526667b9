/*
 * Runs a paged sentence-ordering exercise: a ViewPager2 with swiping turned off shows one question
 * per page, and one hand-in button switches between submitting and moving on. On submit, the stem
 * adapter for the current index checks the answer against mCurrentData.answer. Subclasses upload
 * results, open the result screen and may take over the back key. setNewInstance must run after
 * onCreateView, because it uses the adapter and binding created there. The overridden index hooks
 * reset the button, move the pager and update the counter.
 */
package com.iflytek.library_business.card.sequence_sentence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.databinding.BusFragmentCommonSequenceSentenceBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

abstract class AbsCommonSequenceSentenceFragment :
    ExercisesWithIndexFragment<CommonSequenceSentenceEntityWrapper, CommonSequenceSentenceEntity>() {

    companion object {
        /**
         * mNextType holds one of these two values. It starts at 0, which the click handler treats
         * like submit, because it only tests for TYPE_NEXT.
         */
        protected const val TYPE_SUBMIT = 1
        protected const val TYPE_NEXT = 2
    }

    private lateinit var mAdapter: CommonSequenceSentenceAdapter
    private lateinit var mBinding: BusFragmentCommonSequenceSentenceBinding
    override lateinit var mDataWrapper: CommonSequenceSentenceEntityWrapper

    /**
     * When true, back shows a quit confirmation instead of closing at once. coverBackPressEvent
     * sets it.
     */
    protected var mTakeOverBackPressEvent = false

    /**
     * Set once by checkIfInProcessing and never cleared here, so processingStatus(true) fires only
     * on the first submit.
     */
    private var mIsInProcessing = false

    protected var isCurrentCorrect: Boolean = false

    protected var mNextType = 0

    /**
     * Cleared while an answer is being checked, and restored by beforeIndexChange.
     */
    var isCanClick: Boolean = true

    /**
     * Guards the hand-in button against repeated taps. Each tap clears it, and changeBtnType or
     * resetBtnType sets it again.
     */
    var submitBtnClickable = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is returned, not mBinding.root. The binding root is handed to showContent
        // only in setNewInstance, so loading stays visible until data arrives.
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = BusFragmentCommonSequenceSentenceBinding.inflate(inflater, container, false)
        mAdapter = CommonSequenceSentenceAdapter(this)
        mBinding.contentRv.apply {
            adapter = mAdapter
            // Swiping is off, so pages change only through handleChange.
            isUserInputEnabled = false
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The selected page position is reported back to the base class as the new
                    // index.
                    indexChangeTo(position)
                }
            })
        }

        mBinding.tvJump.setVisibility(showJump2Next())
        mBinding.tvJump.setOnClickListener(ClickProxy({
            // Skipping uploads an empty answer marked as incorrect.
            uploadCurrentResult("", false)
        }))
        initClickEvent()
        return superView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected fun setNewInstance(data: CommonSequenceSentenceEntityWrapper) {
        mDataWrapper = data
        mDataList = mDataWrapper.entity

        // For a set that was already practised, the host's right view is shown at once.
        if (mDataWrapper.isPracticed) {
            mActivityCallback?.onRightViewVisible(VISIBLE)
        }
        mAdapter.setNewInstance(mDataList)
        showContent(mBinding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoading()
    }

    private fun initClickEvent() {
        mBinding.fbHandInBtn.setOnClickListener(ClickProxy({
            if (!submitBtnClickable) {
                return@ClickProxy
            }
            submitBtnClickable = false
            // Feedback, the solution panel and the narrowed button from the previous check are
            // cleared before acting on the tap.
            hideStatusBg()
            resumeHandInButton()
            hideRightContentViewLayer()
            if (mNextType == TYPE_NEXT) {
                moveToNext()
            } else {
                // While a question is being answered, the host's right view is hidden.
                mActivityCallback?.onRightViewVisible(GONE)
                checkIfInProcessing()
                if (mAdapter.mQuestionFlexAdapterList.isNotEmpty()) {
                    // Answer taps stay blocked while the answer is checked, until
                    // beforeIndexChange re-enables them for the next question. The stem adapters
                    // are keyed by position, and the one at mCurrentIndex is checked.
                    isCanClick = false
                    mAdapter.mQuestionFlexAdapterList[mCurrentIndex]?.checkFillBlankCorrectness(
                        mCurrentData.answer
                    )
                }
            }
        }))

        // Toggles the solution panel. The answer text is filled in each time the panel opens, so
        // it always matches the current question.
        mBinding.fbCheckErrorBtn.setOnClickListener { _ ->
            if (mBinding.solutionCLRootAFS.isShown) {
                mBinding.solutionCLRootAFS.visibility = GONE
            } else {
                mBinding.solutionCLRootAFS.visibility = VISIBLE
                val answer = mCurrentData.answer
                answer.let {
                    mBinding.correctText.text = it.parseStrHtmlOrNormal()
                }
            }
        }
    }

    fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    override fun handleFinish() {
        // Processing is ended before the subclass opens its result screen.
        processingStatus(false)
        jump2Result()
    }

    abstract fun jump2Result()

    protected open fun processingStatus(isBegin: Boolean) {
    }

    override fun beforeIndexChange(index: Int) {
        isCanClick = true
        resetBtnType()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        // Index 0 of five entries shows "1/5".
        mBinding.superscriptTv.text = "${(mCurrentIndex + 1)}/${mDataWrapper.entity.size}"
    }

    /**
     * Subclasses return VISIBLE to offer the skip link.
     */
    protected open fun showJump2Next(): Int {
        return View.GONE
    }

    /**
     * 播放当次题目的正确或者错误音效
     */
    protected fun playWhetherCorrectlySound() {
        if (isCurrentCorrect) {
            FeedbackSoundPlayer.defaultSelectRightSound()
        } else {
            FeedbackSoundPlayer.defaultSelectWrongSound()
        }
    }

    /**
     * 获取当前题目的ID
     */
    protected open fun getCurrentQuestionId(): Int {
        // By default the question id is the entity's own index field, not the pager position.
        return mCurrentData.index
    }

    /**
     * 上传每一题的答题结果
     */
    abstract fun uploadCurrentResult(answer: String, isCorrect: Boolean)

    /**
     * 上传全部题目的结果成功后统一的动作
     */
    abstract fun handleUploadDataSuccess()

    protected open fun checkIfLast(): Boolean {
        // With five entries, index 4 is the last. An empty list gives a bound of -1, so any index
        // counts as last.
        return mCurrentIndex >= mDataWrapper.entity.size - 1
    }

    /**
     * 显示加载动画
     */
    fun showPb() {
        mLoadingDialog.showDialog(parentFragmentManager)
    }

    /**
     * 隐藏加载弹窗
     */
    fun hidePb() {
        mLoadingDialog.hideDialog()
    }

    fun nextItemClickable(click: Boolean) {
        mBinding.fbHandInBtn.isClickable = click
    }

    /**
     * Called after an answer has been checked: the button becomes "next", so the following tap
     * runs moveToNext.
     */
    fun changeBtnType() {
        submitBtnClickable = true
        mNextType = TYPE_NEXT
        mBinding.fbHandInBtn.text = this.resources.getString(R.string.bus_next)
        mBinding.fbHandInBtn.visibility = VISIBLE
        nextItemClickable(true)
    }

    fun resetBtnType() {
        // Restores submit mode for a newly shown question. Unlike changeBtnType, it does not touch
        // isClickable.
        submitBtnClickable = true
        mNextType = TYPE_SUBMIT
        mBinding.fbHandInBtn.text = this.resources.getString(R.string.bus_submit)
        mBinding.fbHandInBtn.visibility = VISIBLE
    }

    fun showRightBg() {
        // Unlike playWhetherCorrectlySound, these two play a fixed sound regardless of
        // isCurrentCorrect.
        FeedbackSoundPlayer.defaultSelectRightSound()
        mBinding.fbResultStatusIv.visibility = VISIBLE
        mBinding.fbResultStatusIv.setBackgroundResource(R.drawable.bus_bg_answer_right)
    }

    fun showErrorBg() {
        FeedbackSoundPlayer.defaultSelectWrongSound()
        mBinding.fbResultStatusIv.visibility = VISIBLE
        mBinding.fbResultStatusIv.setBackgroundResource(R.drawable.bus_bg_answer_wrong)
    }

    /**
     * The check-error button shares the row, so the hand-in button narrows from 313dp to 258dp.
     * resumeHandInButton reverses both changes.
     */
    fun showErrorCheckerButton() {
        mBinding.fbCheckErrorBtn.visibility = VISIBLE

        val layoutParams = mBinding.fbHandInBtn.layoutParams
        layoutParams.width =dp2pxInt( 258f)
        mBinding.fbHandInBtn.layoutParams = layoutParams
    }

    fun resumeHandInButton() {
        mBinding.fbCheckErrorBtn.visibility = GONE
        val layoutParams = mBinding.fbHandInBtn.layoutParams
        layoutParams.width = dp2pxInt(313f)
        mBinding.fbHandInBtn.layoutParams = layoutParams
    }

    fun hideRightContentViewLayer() {
        mBinding.solutionCLRootAFS.visibility = GONE
    }

    fun hideStatusBg() {
        mBinding.fbResultStatusIv.visibility = GONE
    }

    private fun backPressAction() {
        // Both branches end in finishCurrentActivity; the dialog only adds a confirmation step
        // that can be cancelled.
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                com.iflytek.library_business.R.string.common_ok,
                R.string.bus_str_cancel,
                isCancelable = true,
                {
                    finishCurrentActivity()
                }
            )
        } else {
            finishCurrentActivity()
        }
    }
}
