/*
 * A fragment that runs one "flow" speaking-practice page and uploads each evaluated recording as a
 * practice log. onCreate reads the resource parameters from the arguments and gets a page-scoped
 * SubjectViewModel plus an EikenRWLViewModel shared through the activity. lazyInit requests the
 * answer log, which supplies the guid and practiced flag and drives the parent's right button.
 * Each evaluation result is stored in fields and sent by submit; a successful upload calls goNext,
 * and a failed upload opens a dialog whose retry calls submit again with the same stored values.
 */
package com.iflytek.component_eiken.normal.subject.flow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.flow.AbsFlowFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class EikenFlowFragment : AbsFlowFragment() {

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0
    private var mGuid = ""

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    private var mResultEntity: EvaluateResultEntity? = null
    private var mQuestionId = 0
    private var mRecordTime = 0
    private var mIsBeginProcess = false
    private var mIsPracticed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The elvis fallbacks only matter when arguments is null. Missing keys in a non-null
        // bundle already read as 0 from getInt.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0

        //初始化viewModel
        val viewModelFactory = EikenInjectUtils.provideSubjectViewModelFactory()
        // The subject view model is this page's own; the parent view model below is scoped to the
        // activity and shared.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(SubjectViewModel::class.java)

        //初始化父级viewModel
        val parentViewModelFactory = EikenInjectUtils.provideRWLViewModelFactory()
        mParentViewModel = ViewModelProvider(requireActivity(), parentViewModelFactory).get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        // The upload result is observed here. Its retry path calls submit again, which re-sends
        // whatever handleEvaluatedResult last stored.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                goNext()
            }
            it.fail {
                showNetErrorDialog ({
                    submit()
                })
            }
        }
        // Retry re-runs the same request, and the flowAnswerLog observer from lazyInit handles the
        // new response.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // A non-null success fills the page and stores the guid later used by submit. Any other
        // response shows the error view.
        mViewModel.flowAnswerLog.observe(viewLifecycleOwner) { data ->
            //设置是否练习过,GUID
            val success = data.success
            if (success != null) {
                mGuid = success.guid
                mIsPracticed = success.isPracticed
                //设置按钮状态
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)

                setNewInstance(success)
            } else {
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "flow", mResourceCode)
    }

    /**
     * mIsBeginProcess latches: once any processing starts it stays true. For example, a begin
     * followed by an end leaves isBeginProcessing true while isInRecordingOrPlaying becomes false.
     */
    override fun processingStatus(isBegin: Boolean) {
        if (isBegin) {
            mIsBeginProcess = true
        }
        mParentViewModel.isBeginProcessing.value = mIsBeginProcess
        //是否正在录音或播放
        mParentViewModel.isInRecordingOrPlaying.value = isBegin
    }

    /**
     * With practiced = true and processing already started, the button event carries false, so it
     * is hidden once the user has begun on this page.
     */
    override fun refreshPage() {
        //练习过，但是没有在处理
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    /**
     * The result, question id and duration are kept in fields so submit can be repeated from the
     * network-error dialog without the caller.
     */
    override fun handleEvaluatedResult(evaluateResult: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = evaluateResult
        mQuestionId = currentQuestionId
        mRecordTime = recordDuration
        submit()
    }

    /**
     * The result screen is opened for every type. Afterwards, type 6 closes the current activity,
     * type 11 resets all status, and any other type leaves the page as it is.
     */
    override fun handleFinish() {
        mIsPracticed = true
        EikenFlowResultActivity.start(requireActivity(), CommonJumpParams(mResourceId, mResourceCode, mResourceType, mType, 0, mParentViewModel.title, true))
        when (mType) {
            6 -> finishCurrentActivity()
            11 -> resetAllStatus()
        }
    }

    /**
     * Nothing is uploaded until a result is stored. The mp3 file is attached only for a non-blank
     * local path, and the stored guid passes through checkGUID before upload.
     */
    fun submit() {
        mResultEntity?.let { result ->
            val studyReport: String? = StudyReportHelper.studyReport(result)
            val guid = mGuid.checkGUID()
            mViewModel.uploadPracticeLog(
                    resourceId = mResourceId, questionId = mQuestionId, evaluatedResult = result.evaluatedOriginResult
                    , mp3Url = result.mp3Url, xmlUrl = result.xmlUrl, evaluatedHtml = result.renderedText, score = result.totalScore
                    , guid = guid, recordTime = mRecordTime, mp3File = result.mp3Path?.takeIf { path -> path.isNotBlank() }?.let { File(it) }
                    , accuracyScore = result.accuracyScore, fluencyScore = result.fluencyScore, integrityScore = result.integrityScore, studyReport = studyReport, type = mType
            )
        }
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"
        /**
         * The bundle keys written here are the ones onCreate reads, so both must change together.
         */
        fun newInstance(resourceId: Int, resourceCode: String, resourceType: Int, type: Int): EikenFlowFragment {
            val fragment = EikenFlowFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt(RESOURCE_TYPE, resourceType)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
