/*
 * A quick-answer practice page. onCreate reads the creation arguments, and lazyInit loads the
 * practice log, keeping its guid and practiced flag. After an evaluation, the result is stored and
 * submit uploads it; a successful upload shows the evaluated view, and a failed one opens a dialog
 * whose retry calls submit again. Processing and right-button state go to the activity-scoped
 * parent view model, which the host reads. handleFinish opens the result page and resets status.
 */
package com.iflytek.component_eiken.normal.subject.quickanswer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.quickans.AbsCommonQuickAnswerFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import java.io.File

class EikenQuickAnsFragment: AbsCommonQuickAnswerFragment() {

    companion object{
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * The values go into the argument Bundle under the same keys that onCreate reads them back
         * with.
         */
        fun newInstance(resourceId: Int, resourceCode: String, resourceType: Int, type: Int):EikenQuickAnsFragment{
            val baseFragment = EikenQuickAnsFragment()
            val data = Bundle()
            data.putInt(RESOURCE_ID, resourceId)
            data.putString(RESOURCE_CODE, resourceCode)
            data.putInt(RESOURCE_TYPE, resourceType)
            data.putInt(TYPE, type)
            baseFragment.arguments = data
            return baseFragment
        }
    }

    /**
     * 练习结果
     */
    var mResultEntity: EvaluateResultEntity? = null
    /**
     * Starts from the server log and becomes true in handleFinish; refreshPage combines it with
     * mIsBeginProcess.
     */
    private var mIsPracticed = false
    private var mIsBeginProcess = false
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mType = 0
    /**
     * Comes from the loaded log and is sent with every upload, so it stays empty until the log
     * arrives.
     */
    private var mGuid = ""
    private var mQuestionId = 0
    //记录录音时长
    private var mRecordTime = 0
    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mResourceId = arguments?.getInt(RESOURCE_ID)?:0
        mResourceCode = arguments?.getString(RESOURCE_CODE)?:""
        mResourceType = arguments?.getInt(RESOURCE_TYPE)?:0
        // Missing arguments fall back to 0 or an empty string.
        mType = arguments?.getInt(TYPE, 0)?:0
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        // The subject view model is this page's own; the parent view model is scoped to the
        // activity, so this fragment shares its state with the host.
        mViewModel = ViewModelProvider(this, factory)
            .get(SubjectViewModel::class.java)
        val parentFactory = EikenInjectUtils.provideRWLViewModelFactory()
        mParentViewModel = ViewModelProvider(requireActivity(), parentFactory)
            .get(EikenRWLViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()
        // On success, the stored mResultEntity is shown as evaluated; if it is null, nothing is
        // shown.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){ it ->
            it.success {
                mResultEntity?.let {  showEvaluatedView(it, true)}
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }
        // Retry sets the resource params again, which reloads the log that the lazyInit observer
        // handles.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode, mType)}
    }

    override fun lazyInit() {
        super.lazyInit()
        mViewModel.quickAnswerLog.observe(viewLifecycleOwner){
            // A log with no success payload shows the error view instead of binding a question.
            it.success?.let { bean ->
                mGuid = bean.guid
                mIsPracticed = bean.isPracticed

                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(bean)
            }?: showError()
        }
        // Starts the log load that the observer above consumes.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)
        // These fields are stored before submit because submit, and later its retry, read them
        // rather than the arguments.
        mResultEntity = evaluateResult
        mQuestionId = mCurrentData.id
        mRecordTime = recordDuration
        submit()
    }

    fun submit(){
        mResultEntity?.let {
            // With a null or blank mp3Path no file is sent; otherwise a File at that path goes
            // with the upload.
            val autioFile =  if(it.mp3Path?.isNotBlank() == true) File(it.mp3Path) else null
            mViewModel.uploadPracticeLog(
                mResourceId, mQuestionId,
                it.evaluatedOriginResult,
                it.mp3Url, it.xmlUrl,
                it.renderedText, it.totalScore, mGuid, mRecordTime, autioFile,
                it.accuracyScore, it.fluencyScore, it.integrityScore, type = mType)
        }
    }
    override fun handleFinish() {
        mIsPracticed = true
        mIsBeginProcess = false

        EikenQuickAnsResultActivity.startActivity(mActivity, CommonJumpParams(
            mResourceId, mResourceCode, mResourceType, mType, title = mParentViewModel.title))
        resetAllStatus()
        // When mType is 6, the host activity is also closed after the result page starts.
        if(mType == 6) finishCurrentActivity()
    }



    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "quick_answer", mResourceCode)
    }

    override fun processingStatus(isBegin: Boolean) {
        // Only ever sets the flag; handleFinish is the only place that clears it, so a false call
        // just publishes the current value again.
        if(isBegin) mIsBeginProcess = true
        mParentViewModel.isBeginProcessing.value = mIsBeginProcess
    }

    override fun refreshPage() {
        // The button shows only when the page is practiced and no processing is underway; for
        // example, practiced but mid-recording gives false.
        mParentViewModel.showRightButton.value =  RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun showButtonText(): Boolean {
        return false
    }
}
