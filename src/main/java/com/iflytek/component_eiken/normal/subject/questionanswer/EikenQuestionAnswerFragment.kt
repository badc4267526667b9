/*
 * Loads a question-and-answer practice resource, shows it as a card, uploads each evaluated
 * recording and opens a result screen once every question is processed. lazyInit observes the
 * subject view model's load result, then sets the resource params to start loading. A successful
 * load fills the card and replaces the resource id, code and guid with the server's values. Each
 * evaluation is stored and uploaded. Upload success moves to the next question, and failure offers
 * a retry that reuses the stored evaluation. The activity-scoped parent view model carries the
 * right-button visibility, which depends on the practiced and in-progress flags.
 */
package com.iflytek.component_eiken.normal.subject.questionanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.QuestionAnswerStatusData
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 问答
 */
class EikenQuestionAnswerFragment : AbsCommonQuestionAnswerFragment() {

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"
        /**
         * The arguments are read back in onCreate, where missing values fall back to 0 or an empty
         * string.
         */
        fun newInstance(
            resourceId: Int, resourceCode: String, resourceType: Int, type: Int
        ): EikenQuestionAnswerFragment {
            return EikenQuestionAnswerFragment().apply {
                val bundle = Bundle()
                bundle.putInt(RESOURCE_ID, resourceId)
                bundle.putString(RESOURCE_CODE, resourceCode)
                bundle.putInt(RESOURCE_TYPE, resourceType)
                bundle.putInt(TYPE, type)
                arguments = bundle
            }
        }
    }

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mType = 0
    private var mResourceType = 0
    /**
     * Set from the server's practiced state on load, and set to true once all processing is done.
     */
    private var mIsPracticed = false
    /**
     * True from beginProcessing until allProcessingDown; refreshPage hides the right button while
     * this is set.
     */
    private var mIsBeginProcess = false
    private var mGuid = ""

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    /**
     * Holds the last evaluation so the retry in the network error dialog can resubmit the same
     * data; submit does nothing while this is still null.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mQuestionId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        // The subject view model is this page's own (the unit's other tabs load other resources);
        // the parent view model is scoped to the activity and shared with the host.
        mViewModel = ViewModelProvider(
            this, EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)
        mParentViewModel = ViewModelProvider(
            requireActivity(), EikenInjectUtils.provideRWLViewModelFactory()
        ).get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView()
        // On success the card advances with next(). On failure the retry calls submit again, which
        // reuses mEntity, mRecordTime and mQuestionId.
        mViewModel.uploadPracticeLogResult.observe(
            viewLifecycleOwner){ result->
            result.success { next() }
            result.fail { showNetErrorDialog(retry = {submit()}) }
        }
        // A retry after a load error reloads with the current params, which may already hold the
        // server's id and code.
        setRetryClick {
            mViewModel.setResourceParams(
                mResourceId, mResourceCode, mType
            )
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The observer is registered before setResourceParams below, so the load triggered there
        // reaches this page.
        mViewModel.questionAnswerPracticeLog.observe(
            viewLifecycleOwner, Observer { statusData: QuestionAnswerStatusData ->
                statusData.apply {
                    success?.apply {
                        mIsPracticed = isPracticed
                        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                        handleResult(this)
                    } ?: kotlin.run {
                        LogFactory.i(TAG, "init page fatal error:${error}")
                        showError()
                    }
                }
            }
        )
        mViewModel.setResourceParams(
            mResourceId, mResourceCode, mType
        )
    }

    /**
     * The id and code are overwritten here, so later uploads, the record path and the result
     * screen use the server's values rather than the arguments.
     */
    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        mGuid = successData.guid
        mResourceId = successData.resourceId
        mResourceCode = successData.resourceCode
    }

    override fun beginProcessing() {
        mIsBeginProcess = true
        // The right button is hidden as soon as answering starts, whatever the practiced state.
        mParentViewModel.showRightButton.value = RightButtonEvent(false)
    }

    override fun allProcessingDown() {
        mIsPracticed = true
        mIsBeginProcess = false
        val params = CommonJumpParams(
            mResourceId, mResourceCode, mResourceType, mType, 0, mParentViewModel.title, true
        )
        EikenQuestionAnswerResultActivity.startSuQAResultActivity(mActivity, params)
        // The status is reset before the type check, so it is cleared whether or not the activity
        // is finished.
        resetAllStatus()
        if (mType == 6) {
            finishCurrentActivity()
        }
    }

    override fun refreshData() {
        super.refreshData()
        mViewModel.setResourceParams(
            mResourceId, mResourceCode, mType
        )
    }

    override fun handleEvaluatedResult(evaluateResult: EvaluateResultEntity, recordDuration: Int, questionId: Int, isSkipped: Boolean) {
        mEntity = evaluateResult
        mRecordTime = recordDuration
        mQuestionId = questionId
        submit()
    }

    fun submit() {
        mEntity?.apply {
            // The guid goes through checkGUID, and mp3Path becomes a File only when it is
            // non-blank; otherwise null is passed.
            mViewModel.uploadPracticeLog(
                mResourceId, mQuestionId, evaluatedOriginResult, mp3Url, xmlUrl, "", totalScore, mGuid.checkGUID(), mRecordTime, mp3Path.takeIf { !it.isNullOrBlank() }?.let { File(it) }, accuracyScore, fluencyScore, integrityScore, type = mType
            )
        }
    }

    /**
     * Recordings are grouped under the user code, a "qa" segment and the current resource code.
     */
    override fun recordFileParenPath() = EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
        SharedPreferenceStorage.userCode, "qa", mResourceCode
    )

    override fun refreshPage() {
        // For example, practiced with no processing in progress shows the button; while
        // processing, or before any practice, it stays hidden.
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }
}
