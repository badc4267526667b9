/*
 * Runs a sentence-ordering practice screen: the jump parameters in the arguments give a resource
 * id and code, which are passed to an activity-scoped SentenceViewModel whose practice-log
 * LiveData supplies the questions. Answers go out through the shared TbCommonViewModel, and its
 * upload result either moves to the next question or shows the wrong-answer state. mViewModel is
 * lateinit and only set in initArguments, so that method must run before onViewCreated reads it.
 * The correctness flag and answer are kept in fields so a retry after a failed upload resends the
 * same values.
 */
package com.iflytek.component_textbook.normal.subject.sentence.sort

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.sequence_sentence.AbsCommonSequenceSentenceFragment
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

class TBSentenceSortFragment : AbsCommonSequenceSentenceFragment() {

    /**
     * Stays null when no arguments are present, leaving the resource id at 0 and the code empty.
     */
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private lateinit var mViewModel: SentenceViewModel

    /**
     * Taken from the loaded practice log and sent with every upload.
     */
    private var mGuid = ""

    /**
     * Kept so the retry in the network-error dialog resubmits the same answer.
     */
    private var currentAnswer = ""

    override fun initArguments() {
        arguments?.let {
            // API 33 adds a typed getSerializable; the older path uses a safe cast, so a value of
            // another type becomes null.
            mParams = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
        }
        // Scoped to the host activity, so this instance and its loaded data outlive the fragment's
        // view.
        mViewModel = ViewModelProvider(requireActivity(), TbInjectUtils.provideSentenceViewModelFactory())[SentenceViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // A null success value shows the error view instead of the questions.
        mViewModel.sentenceSortPracticeLog.observe(viewLifecycleOwner) { data ->
            data.success?.let {
                mGuid = it.guid.checkGUID()
                // When the result page restarts practice, it sets customRightTitle true and
                // showTitle false, so the right title is hidden even if the log says the set was
                // practiced.
                if (mParams != null && mParams!!.customRightTitle) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = it.isPracticed
                }
                setNewInstance(it)
            } ?: showError()
        }

        // The progress bar is hidden for both outcomes; on failure, retry calls submit again with
        // the stored answer and correctness.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            hidePb()
            result.success {
                handleUploadDataSuccess()
            }
            result.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }

        // Starts the load; the retry button repeats the same request.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun handleUploadDataSuccess() {
        // A correct answer shows the right background, then after 2000 ms re-enables submit and
        // moves on. A wrong answer stays on the question with the error state and checker button.
        if (isCurrentCorrect) {
            showRightBg()
            handler.postDelayed({
                submitBtnClickable = true
                moveToNext()
            }, 2000)
        } else {
            changeBtnType()
            showErrorBg()
            showErrorCheckerButton()
        }
    }

    /**
     * Each stop posts a refresh event on this key so listeners can reload their content lists.
     */
    override fun onStop() {
        super.onStop()
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    /**
     * Both values are stored before submitting because submit and its retry read them from the
     * fields.
     */
    override fun uploadCurrentResult(answer: String, isCorrect: Boolean) {
        isCurrentCorrect = isCorrect
        currentAnswer = answer
        submit()
    }

    private fun submit() {
        // a correct answer scores 5, a wrong one 0
        mCommonViewModel.uploadNoSpeakingPracticeLog(
            mResourceId,
            getCurrentQuestionId(),
            if (isCurrentCorrect) 5 else 0,
            mGuid,
            currentAnswer
        )
    }

    /**
     * If mParams is null, nothing happens and no navigation occurs; supportFeedback true makes the
     * result page show its dynamic page and next-chapter button.
     */
    override fun jump2Result() {
        mParams?.also {
            it.supportFeedback = true
            TBSentenceSortResultActivity.startActivity(
                requireActivity(),
                it
            )
            finishCurrentActivity()
        }
    }

    /**
     * Hides the right title whether processing begins or ends.
     */
    override fun processingStatus(isBegin: Boolean) {
        mCommonViewModel.rightTitleStatus.value = false
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores the params under the key that initArguments reads back.
         */
        fun newInstance(params: TBCommonJumpParams): TBSentenceSortFragment =
            TBSentenceSortFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }
}
