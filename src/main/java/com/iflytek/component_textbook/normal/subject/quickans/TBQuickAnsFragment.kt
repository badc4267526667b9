/*
 * Runs a textbook quick-answer speaking exercise for one resource, whose jump params are read from
 * the fragment arguments. It loads a practice log through a fragment-scoped view model and hands
 * it to the base class. After each evaluated answer it uploads the scores through an
 * activity-scoped view model. A successful upload shows the evaluated view, and a failed one
 * offers a retry that resends the stored result. The guid sent with each upload comes from the
 * practice log, so it stays empty until that log has loaded.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_business.card.quickans.AbsCommonQuickAnswerFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage

/**
 * 教材快速应答页面
 */
class TBQuickAnsFragment : AbsCommonQuickAnswerFragment() {

    private val mViewModel by viewModels<QuickAnsViewModel>()
    /**
     * Shared with the host activity, which also sees the right-title status and upload results set
     * here.
     */
    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mQuestionId = 0
    private var mResourceCode = ""
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mGuid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed lookup is used; older versions cast with as?, so a missing
        // or mismatched value leaves mParams null and the id and code fall back to 0 and "".
        mParams =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            else arguments?.getSerializable(PARAMS) as? TBCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        mViewModel.practiceLog.observe(viewLifecycleOwner) {
            it.success?.let { entity ->
                mGuid = entity.guid
                // When customRightTitle is true, showTitle from the params overrides the entity's
                // isPracticed flag.
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else mCommonViewModel.rightTitleStatus.value = entity.isPracticed
                setNewInstance(entity)
            } ?: kotlin.run {
                // A practice log result without a success value shows the error view instead of
                // the exercise.
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode)
        // Success redraws the view from the stored result; failure lets the user retry the same
        // upload.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { entity -> showEvaluatedView(entity, true) }
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)
        // These fields are kept so a retry from the error dialog resends the same answer, question
        // and duration.
        mResultEntity = evaluateResult
        mQuestionId = mCurrentData.id
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // Without a stored evaluation nothing is uploaded.
        mResultEntity?.let {
            mCommonViewModel.uploadCommonExerciseLog(
                guid = mGuid,
                resourceId = mResourceId,
                questionId = mQuestionId,
                mp3Path = it.mp3Path,
                evaluatedHtml = it.renderedText,
                recordDuration = mRecordTime,
                mp3Url = it.mp3Url,
                xmlUrl = it.xmlUrl,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore,
                totalScore = it.totalScore,
            )
        }
    }

    override fun handleFinish() {
        // With null params this does nothing, so the activity stays open.
        mParams?.let {
            it.supportFeedback = true
            TBQuickAnsResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right title whenever processing starts or ends.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped by user code, then under "quick_answer", then by resource code.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "quick_answer",
            mResourceCode
        )
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores the params under PARAMS, which onCreate reads back.
         */
        fun newInstance(params: TBCommonJumpParams) = TBQuickAnsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
        }
    }
}
