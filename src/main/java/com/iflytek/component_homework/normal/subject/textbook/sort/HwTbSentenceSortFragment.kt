/*
 * A sentence-ordering practice screen that loads its exercise through TextbookViewModel and
 * uploads each answer as a practice log. initArguments builds the view model and copies the ids
 * out of the passed HwCommonJumpParams. onViewCreated registers both observers before the first
 * setResourceParams call. The loaded log supplies the guid that every later upload carries.
 * uploadCurrentResult stores the answer and its correctness, and submit sends them. The upload
 * observer either shows the right or wrong state, or offers a dialog that reruns submit.
 * jump2Result flags the params and hands them to the result activity.
 */
package com.iflytek.component_homework.normal.subject.textbook.sort

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.sequence_sentence.AbsCommonSequenceSentenceFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class HwTbSentenceSortFragment : AbsCommonSequenceSentenceFragment() {
    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel as a Serializable bundle argument under PARAMS and are read back in
         * initArguments.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbSentenceSortFragment {
            return HwTbSentenceSortFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * Empty until a practice log loads; submit sends whatever value it holds.
     */
    private var mGuid = ""

    // 当前的结果
    private var currentAnswer = ""


    override fun initArguments() {
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[TextbookViewModel::class.java]

        // A missing or differently typed argument yields null, so the ids fall back to 0 and the
        // code to "".
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()

        // Retry repeats exactly the initial load request with the same ids.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }

        // A result without success data shows the error page instead of filling the questions.
        mViewModel.sentenceSortPracticeLog.observe(viewLifecycleOwner) {
            it.success?.apply {
                mGuid = guid
                setNewInstance(this)
            } ?: showError()
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            hidePb()
            it.success() {
                handleUploadDataSuccess()
            }

            it.fail() {
                // The dialog's retry calls submit, which reads currentAnswer and isCurrentCorrect
                // from fields, so the same answer is resent unchanged.
                showNetErrorDialog(::submit)
            }
        }

        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }


    // 处理结果
    override fun handleUploadDataSuccess() {
        if (isCurrentCorrect) {
            // 正确，展示绿色背景
            showRightBg()
            // 2s后跳转下一页
            handler.postDelayed({
                // Submission is re-enabled only inside the delayed block, just before moving on.
                submitBtnClickable = true
                moveToNext()
            }, 2000)
        } else {
            // 错误，展示红色背景下的修正按钮
            changeBtnType()
            showErrorBg()
            showErrorCheckerButton()
        }
    }

    /**
     * Both values are kept in fields because submit, including a retry from the error dialog,
     * reads them from there.
     */
    override fun uploadCurrentResult(answer: String, isCorrect: Boolean) {
        isCurrentCorrect = isCorrect
        currentAnswer = answer
        submit()
    }

    private fun submit() {
        // Scoring is all or nothing: a correct order sends 5.0 and a wrong one sends 0.0.
        val star = if (isCurrentCorrect) 5.0 else 0.0
        val index = getCurrentQuestionId()
        val answer = currentAnswer

        mViewModel.uploadNoSpeakingPracticeLog(
            mGuid, mResourceId, index, star, answer, mTopicId, mHomeworkId
        )
    }

    // 跳转到结果页
    override fun jump2Result() {
        // With null params there is no navigation, and the activity stays open.
        mParams?.let {
            // The result page passes supportFeedback to showDynamicPage and reads showRightTitle
            // into its right-title state.
            it.supportFeedback = true
            // 结果页右侧显示标题
            it.showRightTitle = true
            HwTbSentenceSortResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }
}
