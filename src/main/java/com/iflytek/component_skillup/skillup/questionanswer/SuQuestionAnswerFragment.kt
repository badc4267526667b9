/*
 * Runs a question-answer practice screen: it loads a resource's card data, lets the base fragment
 * record and evaluate answers, and uploads each evaluated answer as a practice log. Two
 * activity-scoped view models share the work. One supplies card data through resPractice and holds
 * the right-title state, and the other uploads logs and reports back through
 * uploadPracticeLogResult. A successful upload calls next(), and a failed one offers a retry that
 * resends the stored answer.
 */
package com.iflytek.component_skillup.skillup.questionanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import java.io.File

class SuQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {

    private lateinit var mViewModel: SuQuestionAnswerViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel
    /**
     * Holds the latest evaluation, kept with mRecordTime and mQuestionId so that a retry after a
     * failed upload resends the same answer.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mQuestionId = 0
    private var mGuid = ""
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"

        /**
         * Puts params in the arguments bundle so onCreate can read them back, including when the
         * fragment is recreated.
         */
        fun newInstance(params: CommonJumpParams) =
            SuQuestionAnswerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }

        private const val TAG = "SuQuestionAnswerFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        // Scoping to requireActivity() shares these view model instances with anything else in the
        // same activity that asks for the same classes.
        mViewModel =
            ViewModelProvider(requireActivity(), SuInjectorUtils.provideQuestionAnswerViewModelFactory()).get(
                SuQuestionAnswerViewModel::class.java
            )
        mCommonViewModel =
            ViewModelProvider(requireActivity(), SuInjectorUtils.provideCommonViewModelFactory()).get(
                SuResCommonViewModel::class.java
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView()
        mViewModel.resPractice.observe(viewLifecycleOwner) {
            it.success?.let { result ->
                handleResult(result)
                // If the params request a custom right title, their showTitle decides it;
                // otherwise the loaded card's showLastGrade does.
                if (mParams != null && mParams!!.customRightTitle) {
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mViewModel.rightTitleStatus.value = result.showLastGrade
                }
            } ?: run {
                // Reaching this branch means success was null, so the page shows its error state.
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                next()
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        // The retry reloads the resource with the ids from the params, and does nothing when
        // params are null.
        setRetryClick {
            mParams?.let {
                mViewModel.setResourceParams(it.resourceId, it.resourceCode)
            }
        }
    }

    /**
     * Gives the card data to the base fragment and keeps guid, resource id and code for later
     * uploads and for the recording path.
     */
    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        mGuid = successData.guid
        mResourceId = successData.resourceId
        mResourceCode = successData.resourceCode
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun beginProcessing() {
        // Hides the right title while processing runs.
        mViewModel.rightTitleStatus.value = false
    }

    override fun allProcessingDown() {
        mViewModel.allProcessingDown.value = Event(Unit)
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int,
        isSkipped: Boolean
    ) {
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        submit()
    }

    fun submit() {
        // Nothing is uploaded until handleEvaluatedResult has stored an evaluation.
        mEntity?.let {
            // The mp3 file is sent only when mp3Path is non-blank, otherwise null, and the guid
            // goes through checkGUID first.
            mCommonViewModel.uploadPracticeLog(
                mResourceId,
                mQuestionId,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                "",
                it.totalScore,
                mGuid.checkGUID(),
                mRecordTime,
                if (it.mp3Path.isNullOrBlank()) null else File(it.mp3Path!!),
                it.category
            )
        }
    }

    /**
     * Builds the recording folder from the user code, "qa" and mResourceCode, which stays empty
     * until handleResult has run.
     */
    override fun recordFileParenPath(): String {
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "qa", mResourceCode
        )
    }
}
