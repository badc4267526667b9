/*
 * Runs a recorded question-and-answer card flow for one resource, built on a shared base fragment.
 * The resource is loaded through a fragment-scoped view model, and each evaluated answer is
 * uploaded as a practice log. On a successful upload the flow moves to the next question, or to
 * the next resource when the answer was skipped. handleEvaluatedResult stores the evaluation in
 * fields that submit reads, so a retry after a network error resends the same data. A second,
 * activity-scoped view model receives the processing flag so the hosting activity can follow it.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.subject.QuestionAnswerStatusData
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import java.io.File

class EikenTokyoQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {

    /**
     * Scoped to this fragment, so its loads and uploads end with the fragment.
     */
    private lateinit var mViewModel: EikenTokyoViewModel

    /**
     * Scoped to the hosting activity, so its isBeginProcessing value is the one the activity and
     * its other fragments see.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel

    /**
     * Set on every evaluated answer. The upload observer reads it to choose between finishing the
     * resource and moving to the next question, then resets it after finishing.
     */
    var isSkippedQuestion = false

    private var mMode: Int = 1
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mCurrentAnsweredIndex = 0
    /**
     * Last evaluation, together with mRecordTime and mQuestionId, is kept so submit can be run
     * again unchanged from the error dialog.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mQuestionId = 0

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val MODE = "mode"
        /**
         * The bundle keys written here must match the ones onCreate reads back.
         */
        fun newInstance(
                resourceId: Int,
                resourceCode: String,
                mode: Int,
                guid: String,
                currentIndex: Int
        ): EikenTokyoQuestionAnswerFragment {
            val fragment = EikenTokyoQuestionAnswerFragment()
            val bundle = Bundle()
            bundle.putInt(MODE, mode)
            bundle.putString("guid", guid)
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt("current_index", currentIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
                this,
                EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)

        mActivityViewModel = ViewModelProvider(
                requireActivity(),
                EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)
        // When there are no arguments, every field falls back to 0 or an empty string.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView(mMode == 1)
        // On success, a skipped answer hands control to the activity, while an answered one
        // advances within this resource and shows the skip button again.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                if (isSkippedQuestion) {
                    allProcessingDown()
                    isSkippedQuestion = false
                } else {
                    next()
                    setSkipButtonGone(false)
                }
            }
            it.fail {
                // Retry calls submit, which resends the stored evaluation rather than recording
                // again.
                showNetErrorDialog({ submit() })
            }
        }

        // Mode 2 hides the translation, caption and record controls
        if (mMode != 2 && showTranslationBtn() == 0) {
            // The flag is set only when the mode isn't 2 and showTranslationBtn returns 0; in
            // every other case it is removed, so a flag set earlier is cleared.
            addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        }
        if (mMode != 2 && showCaptionView() == 0) {
            addResourceBarFlag(96)
        } else {
            removeResourceBarFlag(96)
        }

        if (mMode == 2) {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }

        // Retry requests the resource again with the current id and code, which handleResult may
        // already have replaced.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }

    }

    override fun lazyInit() {
        super.lazyInit()

        // The observer is attached before setResourceParams starts the load, so the result is
        // handled.
        mViewModel.questionAnswerPracticeLog.observe(viewLifecycleOwner) { entity ->
            entity.success?.let {
                handleResult(it)
            } ?: run {
                // A result with no success value is treated as a failed load: the error is logged
                // and the error view is shown.
                LogFactory.i(TAG, "init page fatal error:${entity.error}")
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }


    /**
     * Keeps the id and code from the loaded data, so later uploads and recordFileParenPath use
     * them.
     */
    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        mResourceId = successData.resourceId
        mResourceCode = successData.resourceCode
    }

    override fun allProcessingDown() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun handleEvaluatedResult(
            evaluateResult: EvaluateResultEntity,
            recordDuration: Int,
            questionId: Int,
            isSkipped: Boolean
    ) {
        // These fields must be set before submit, because submit reads all of them.
        isSkippedQuestion = isSkipped
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        submit()
        setSkipButtonGone(true)
        // Marks processing on the activity-scoped model until an upload or status change updates
        // it.
        mActivityViewModel.isBeginProcessing.value = true
    }

    internal fun submit() {
        // Does nothing until an evaluation has been stored.
        mEntity?.let { evaluateResultEntity ->
            mViewModel.uploadPracticeLog(
                    mResourceId,
                    mQuestionId,
                    evaluateResultEntity.evaluatedOriginResult,
                    evaluateResultEntity.mp3Url,
                    evaluateResultEntity.xmlUrl,
                    "",
                    evaluateResultEntity.totalScore,
                    mGuid.checkGUID(),
                    mRecordTime,
                    if (evaluateResultEntity.mp3Path.isNullOrBlank()) {
                        // A null or blank mp3Path, for example "", sends no file; any other value
                        // is wrapped in a File.
                        null
                    } else {
                        File(evaluateResultEntity.mp3Path)
                    },
                    evaluateResultEntity.accuracyScore,
                    evaluateResultEntity.fluencyScore,
                    evaluateResultEntity.integrityScore,
                    isSkipped = isSkippedQuestion
            )
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        // Mirrors the base class status into the activity-scoped model.
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped by the stored user code, then "qa", then the current resource
        // code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
                SharedPreferenceStorage.userCode,
                "qa",
                mResourceCode
        )
    }

    override fun showJump2Next() = View.VISIBLE

    override fun showSkipButton() = true

    /**
     * Audio speed can be adjusted only in mode 1, the same mode that shows the jump action view.
     */
    override fun supportAudioSpeedAdjustment(): Boolean = mMode == 1

}
