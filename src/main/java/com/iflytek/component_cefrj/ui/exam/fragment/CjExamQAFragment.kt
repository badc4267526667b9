/*
 * Runs one question-and-answer speaking item inside the exam flow. Card data arrives through the
 * activity-shared view model, and each evaluated recording is uploaded through the fragment's own
 * view model. Once the upload succeeds, the score is scaled and reported to the exam process
 * callback. Launch parameters are written into the arguments bundle by newInstance and read back
 * in onCreate. handleEvaluatedResult stores its inputs in fields before calling submit, so a
 * network retry sends the same stored values again.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import java.io.File

/**
 * description: 大本考试系统 问答
 */
class CjExamQAFragment : AbsCommonQuestionAnswerFragment() {

    /**
     * Latest evaluation result. It stays null until the first evaluation, and submit does nothing
     * while it is null.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0 // 录音计时
    private var mQuestionId = 0
    private var mResourceId = 0
    /**
     * Empty until card data arrives, so the record folder path lacks its last segment before that.
     */
    private var mResourceCode = ""
    private var mParams: CommonJumpParams? = null

    /**
     * Two instances of the same view model type: this one is scoped to the fragment and carries
     * the upload, while the activity-scoped one below holds the card data, level id and guid.
     */
    private val viewModel: CjExamViewModel by viewModels()
    private val activityViewModel: CjExamViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is missing or of another type; the resource
        // id then falls back to 0 and the resource code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = mParams?.resourceCode ?: ""
        activityViewModel.setResourceParams(code)
        // A success value feeds the card; anything else logs the error and shows the error page.
        activityViewModel.resQAResult.observe(viewLifecycleOwner) {
            it.success?.also { data ->
                handleResult(data)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // The same scaled score goes to one of two callbacks, depending on whether this is
                // the last question. For example, a totalScore of 4.5 is reported as 90, and a
                // missing result is reported as 0.
                if (checkIfLast()) {
                    mCjExamProcessCallback?.onCurrentResourceFinished(mResultEntity?.totalScore?.times(20) ?: 0.0)
                } else {
                    mCjExamProcessCallback?.onCurrentSubjectFinished(mResultEntity?.totalScore?.times(20) ?: 0.0)
                }

            }
            result.fail {
                // Retrying calls submit again with the fields stored by the last evaluation.
                showNetErrorDialog(retry = { submit() })
            }
        }
    }

    private fun handleResult(data: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(data)
        // The resource id comes from the launch parameters, while the resource code comes from the
        // loaded card data.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = data.resourceCode
    }

    override fun startNextSubject() {
        next()
    }

    override fun supportAudioSpeedAdjustment(): Boolean = false

    override fun beginProcessing() {
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    override fun showTranslationBtn(): Int = View.GONE

    override fun showJump2Next(): Int = View.VISIBLE
    override fun showCaptionView(): Int = View.GONE

    override fun allProcessingDown() {

    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int,
        isSkipped: Boolean
    ) {
        // These fields must be set before submit runs, because submit reads them rather than
        // taking parameters.
        mResultEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        submit()
    }

    /**
     * 上传当前题目的口语评测结果
     */
    internal fun submit() {
        mResultEntity?.also {
            // A null or blank local path sends no file, so only the remote URLs are uploaded.
            val innerFile: String? = it.mp3Path
            viewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = mQuestionId,
                evaluatedResult = it.evaluatedOriginResult,
                mp3Url = it.mp3Url,
                xmlUrl = it.xmlUrl,
                evaluatedHtml = "",
                score = it.totalScore,
                recordTime = mRecordTime,
                mp3File = if (innerFile.isNullOrBlank()) null else File(innerFile),
                category = it.category,
                levelId = activityViewModel.mLevelId,
                guid = activityViewModel.mGuid
            )
        }
    }


    /**
     * Builds the recording folder from the user code, the fixed "qa" segment and the current
     * resource code.
     */
    override fun recordFileParenPath(): String =
        CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "qa",
            mResourceCode
        )


    companion object {
        private const val PARAMS = "params"
        private const val TAG = "CjMapQAFragment"

        // The params object must be Serializable to go into the bundle that onCreate reads.
        fun newInstance(params: CommonJumpParams): CjExamQAFragment =
            CjExamQAFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(PARAMS, params)
                }
            }
    }
}
