/*
 * A fill-in-the-blank exercise screen that pages through word-filling questions in a ViewPager2,
 * with one FillingWordFragment page per item. A subclass calls setNewInstance with the data
 * wrapper once the view exists. That call rewrites each question into template form, builds the
 * pages and jumps to the saved index. Submitting compares the page's input with the stored answer,
 * keeps the verdict in mCurrentAnswerStatus and calls the handleFilledResult hook, after which a
 * subclass can call showHandledResult to show feedback and advance. Page changes come back through
 * the base class's index callbacks, which reset the previous page and restore the buttons.
 */
package com.iflytek.library_business.card.fillingword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionFragmentAdapter
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonWordFillingEntityWrapper
import com.iflytek.library_business.card.CommonWordFillingItemEntity
import com.iflytek.library_business.databinding.BusFragmentCommonFillingWordBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.RecognitionMatchUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.killAllChar
import com.iflytek.library_common.utils.killUTF8Bom
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast

abstract class AbsFillingWordFragment :
    ExercisesWithIndexFragment<CommonWordFillingEntityWrapper, CommonWordFillingItemEntity>() {

    /*_____________________________________________________________________ member value _____________________________________________________________________*/
    /** binding */
    private lateinit var mBinding: BusFragmentCommonFillingWordBinding

    /**
     * Assigned only in setNewInstance, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mDataWrapper: CommonWordFillingEntityWrapper

    /** adapter */
    private var adapter: QuestionFragmentAdapter<FillingWordFragment>? = null

    /** 当前答案状态 */
    private var mCurrentAnswerStatus: Boolean = false

    /** 用户输入的单次答案 */
    private var mCurrentOriginAnswer = ""

    /**
     * Set by the first answer click on any page so that processingStatus(true) fires once;
     * resetAllStatus and handleFinish clear it again.
     */
    private var mIsInProcessing = false

    /** 是否要接管返回事件 */
    private var mTakeOverBackPressEvent = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class supplies the returned view; the binding root is only passed to
        // showContent later, so the screen stays on loading until data is set.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding =
            BusFragmentCommonFillingWordBinding.inflate(inflater, container, false).apply {
                contentRv.apply {
                    // Swiping is off, so pages change only through moveToNext, moveToPosition and
                    // handleChange, which keeps the index bookkeeping in control.
                    isUserInputEnabled = false
                    setPageTransformer(MarginPageTransformer(1))
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // Every selection, including a programmatic setCurrentItem from
                            // handleChange, is reported to the base class's index tracking.
                            indexChangeTo(position)
                        }
                    })
                }
                nextBtn.setOnClickListener(ClickProxy({ moveToNext() }))
                rightAnsBtn.setOnClickListener {
                    showExtraBanner()
                }
                // Submit passes an interval of 2000 to ClickProxy, while the next and skip buttons
                // use its default.
                submitBtn.setOnClickListener(
                    ClickProxy(
                        onClick = { submitCurrentAnswer() },
                        interval = 2000
                    )
                )
                // progress
                superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
                // jump to next
                tvJump.visibility = showJump2Next()
                // Skip calls the hook with isSkipped = true and no grading, so
                // mCurrentAnswerStatus keeps the false set by handleChange on entering the page.
                tvJump.setOnClickListener(ClickProxy({ handleFilledResult(true) }))
            }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with enabled = true, so every back press goes to backPressAction; tying it to
        // viewLifecycleOwner removes it with the view.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    /**
     * <p>
     * 重置页面状态为初始状态
     * </p>
     */
    protected fun resetAllStatus() {
        showLoading()
        mIsInProcessing = false
        // With a single item the pager is already on page 0, so moving there selects nothing new
        // and afterIndexChange would not reset the buttons; the reset is done directly instead.
        if (mDataList.size == 1) {
            this@AbsFillingWordFragment.resetPageStatus()
        }
        moveToPosition(0, false)
        // Content reappears 1000 ms after the reset instead of immediately.
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000)
    }

    /**
     * <p>
     * 切换下一题
     * </p>
     * @param showResult        是否需要直接显示答案，默认需要
     */
    fun showHandledResult(showNext: Boolean = true, showResult: Boolean = true) {
        // Worked cases with the defaults: a wrong answer hides submit, shows next and right-answer
        // buttons, the wrong image and sound, then waits for a tap on next. A right answer hides
        // submit, shows the right image, plays the right sound and advances by itself after 2000.
        // When showResult is false no feedback is shown and it advances at once.
        mLoadingDialog.hideDialog()
        if (showNext) {
            if (!mCurrentAnswerStatus) {
                mBinding.nextBtn.visibility = View.VISIBLE
            }
            mBinding.submitBtn.visibility = View.GONE
        }
        if (showResult) {
            if (!mCurrentAnswerStatus) {
                mBinding.rightAnsBtn.visibility = View.VISIBLE
            }
            mBinding.resultImgFl.visibility = View.VISIBLE
            val imgRes =
                if (mCurrentAnswerStatus) R.drawable.bus_bg_answer_right else R.drawable.bus_bg_answer_wrong
            FeedbackSoundPlayer.playSound(if (mCurrentAnswerStatus) "name_ringtone_default_select_right" else "name_ringtone_default_select_wrong")
            mBinding.answerStatus.setImageResource(imgRes)
            if (mCurrentAnswerStatus) {
                moveToNext(2000)
            }
        } else {
            moveToNext()
        }
    }

    /** 显示正确答案及解析 */
    private fun showExtraBanner() {
        mBinding.rightAnswerBanner.apply {
            correctGroup.visibility = View.VISIBLE
            userAnswerGroup.visibility = View.GONE
            explanationGroup.visibility =
                if (mCurrentData.explanation.isNullOrBlank()) View.GONE else View.VISIBLE
            // Each tap on the right-answer button toggles the banner, so a second tap hides it.
            root.visibility = if (root.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            explanationTv.text = (mCurrentData.explanation ?: "").parseStrHtmlOrNormal()

            // The correct text is only replaced when the answer is non-empty; otherwise the
            // previous page's text stays.
            val answer = mCurrentData.answerString
            if (answer.isNotEmpty()) {
                correctText.text = answer.parseStrHtmlOrNormal()
            }
        }
    }

    /**
     * The subclass hook runs first, then the processing flag and processingStatus(false) mark the
     * session as ended.
     */
    override fun handleFinish() {
        finishedAllPractice()
        mIsInProcessing = false
        processingStatus(false)
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        // Clears the verdict before moving, so a skip or a check on the new page never inherits
        // the last page's result.
        mCurrentAnswerStatus = false
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun beforeIndexChange(index: Int) {
    }

    /**
     * `from` is the page being left; resetting its child clears its input before the button layout
     * returns to the submit state.
     */
    override fun afterIndexChange(from: Int, index: Int) {
        (getCurrentFragment(from))?.reset()

        // For example, index 2 of 5 items shows "3/5".
        mBinding.superscriptTv.text = "${mCurrentIndex + 1}/${mDataList.size}"

        resetPageStatus()
    }

    private fun resetPageStatus() {
        mCurrentOriginAnswer = ""
        mBinding.nextBtn.visibility = View.GONE
        mBinding.rightAnsBtn.visibility = View.GONE
        mBinding.submitBtn.visibility = View.VISIBLE
        mBinding.resultImgFl.visibility = View.GONE
        mBinding.rightAnswerBanner.root.visibility = View.GONE
    }

    private fun submitCurrentAnswer() {
        getCurrentFragment()?.let {
            if (!it.allFilled()) {
                R.string.bus_please_enter_your_answer.toast()
                return
            }
            mLoadingDialog.showDialog(childFragmentManager)
            // The trimmed full text is kept for getCurrentAnswer; grading uses the pure content
            // instead.
            mCurrentOriginAnswer = it.getTotalContent().trimEnd().toString()
            // Both sides go through killAllChar and killUTF8Bom, and equals(..., true) ignores
            // case.
            mCurrentAnswerStatus = it.getPureContent()
                .killAllChar()
                .killUTF8Bom()
                .equals(mCurrentData.answerString.killAllChar().killUTF8Bom(), true)
            handleFilledResult()
        } ?: "Cannot find current fragment.".debugToast()
    }

    /**
     * Finds the page by the tag "f" followed by its index; returns null if that page hasn't been
     * created or isn't a FillingWordFragment.
     */
    private fun getCurrentFragment(index: Int = mCurrentIndex) =
        childFragmentManager.findFragmentByTag("f$index") as? FillingWordFragment

    protected fun setNewInstance(data: CommonWordFillingEntityWrapper) {
        mDataWrapper = data
        // entity list
        mDataList.addAll(data.entities)
        mDataList.forEach {
            // Rewrites each entity's questionString in place, using its answer to build the
            // template.
            it.questionString = RecognitionMatchUtils.convert2TemplateFormat(it.questionString, it.answerString)
        }
        adapter = QuestionFragmentAdapter(this@AbsFillingWordFragment, getQuestionFragment())
        mBinding.contentRv.adapter = adapter
        // data
        moveToPosition(data.currentIndex, false)
        showContent(mBinding.root)
    }

    private fun getQuestionFragment(): MutableList<FillingWordFragment> {
        val list = mutableListOf<FillingWordFragment>()
        mDataList.forEach {
            list.add(FillingWordFragment.newInstance(it).apply {
                // Every page's answer click funnels into the same processing check.
                setAnswerClickListener {
                    checkIfInProcessing()
                }
            })
        }
        return list
    }

    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /** 退出逻辑 */
    private fun backPressAction() {
        // mTakeOverBackPressEvent is only set by coverBackPressEvent; once it is set, leaving
        // needs confirmation in a dialog.
        if (mTakeOverBackPressEvent) {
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

    /**
     * <p>
     * [处理填写后的结果]
     * <br/>
     * 返回的结果有以下几种：
     * -- 填写完成
     * -- 用户跳过
     * @param isSkipped         默认为false，用户使用了跳过则该值为true
     * </p>
     */
    protected open fun handleFilledResult(isSkipped: Boolean = false) {
    }

    /**
     * <p>在所有问题全部接受完毕后执行的方法</p>
     */
    protected open fun finishedAllPractice() {
        // do nothing
    }

    /**
     * <p>当前题目是否答对</p>
     * @see AbsFillingWordFragment#handleFilledResult
     */
    protected fun isAnswerRight() = mCurrentAnswerStatus

    /**
     * <p>
     * 获取当前用户输入的答案
     * </p>
     */
    protected open fun getCurrentAnswer(): String = mCurrentOriginAnswer

    /**
     * <p>
     * 获取是否带页码显示
     * </p>
     */
    protected abstract fun showPageIndex(): Boolean

    /**
     * <p>
     * 是否展示跳转下一题的按钮
     * </p>
     */
    protected open fun showJump2Next(): Int = View.GONE

    /**
     * <p>
     * 当用户第一次输入数据开始答题时（isBegin为true）或全部答题结束时（isBegin为false）执行
     * </p>
     */
    protected open fun processingStatus(isBegin: Boolean) {}

    /**
     * <p>
     * 接管返回事件
     * </p>
     */
    protected open fun coverBackPressEvent() {
        // Once set, nothing in this class clears it, so the confirmation stays on for the rest of
        // the fragment's life.
        mTakeOverBackPressEvent = true
    }
}
