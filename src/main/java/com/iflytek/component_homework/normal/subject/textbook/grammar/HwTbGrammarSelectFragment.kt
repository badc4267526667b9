/*
 * Runs one single-choice grammar practice for textbook homework. onCreate reads the jump
 * parameters and binds the activity-scoped TextbookViewModel. lazyInit then asks that model for
 * the exercise and keeps its guid for uploads. Each answer the base class reports is stored and
 * uploaded as a practice log scored 5 or 0, and the upload result decides whether to auto-advance,
 * show the move-next control or offer a retry dialog. After the last question, the parameters are
 * flagged and handed to the result activity before this activity finishes.
 */
package com.iflytek.component_homework.normal.subject.textbook.grammar

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 语法单选
 */
class HwTbGrammarSelectFragment : AbsGrammarSelectFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The parameters travel as a Serializable under PARAMS, and onCreate reads them back with
         * the same key.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbGrammarSelectFragment {
            return HwTbGrammarSelectFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: TextbookViewModel
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0

    private var mHomeworkId = 0

    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.run {
            // API 33 and up use the typed lookup, older versions cast; missing or mistyped
            // arguments leave mParams null, so the ids below fall back to 0 and "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                getSerializable(PARAMS) as? HwCommonJumpParams?
            }
        }
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to the activity, so every fragment of that activity asking for TextbookViewModel
        // gets this same instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), factory)[TextbookViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun lazyInit() {
        // Observed with the fragment as owner, not the view. A failure shows the error view,
        // whose retry reloads.
        mViewModel.grammarProcessing.observe(this) {
            it.success?.let { success ->
                mGuid = success.guid
                setNewInstance(success)
            } ?: showError()
        }
        // Registered after the observer above; the retry action in onViewCreated repeats this
        // exact call.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // The dialog's retry re-uploads the answer still held in mCurrentSelectEntity.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun finishedAllPractice() {
        // With null parameters, no result screen is started, but the activity still finishes.
        mParams?.apply {
            supportFeedback = true
            showRightTitle = true
            HwTbGrammarResultActivity.startTbGrammarResultAct(mActivity, this)
        }
        finishCurrentActivity()
    }

    /**
     * isSkipped is not read, so skipped and answered questions are uploaded the same way.
     */
    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        submit()
    }

    fun submit() {
        // Nothing is uploaded until an answer has been selected.
        mCurrentSelectEntity?.let {
            mViewModel.uploadGrammarPracticeLog(
                guid = mGuid,
                resourceId = mResourceId,
                questionId = currentQuestionId,
                totalScore = if (it.isRightAns) 5.0 else 0.0,
                result = it.content,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let { currEntity ->
            mActivityCallback?.onRightViewVisible(View.GONE)
            // The move-next control shows only after a wrong answer; a right answer hides it and
            // advances after a delay.
            setMoveNextViewStatus(!currEntity.isRightAns)
            if (currEntity.isRightAns) {
                delayAutoNext()
            }
        }

    }

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }
}
