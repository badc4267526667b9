/*
 * Runs a practice flow inside the shared flow-card base class. It reads its settings from the
 * arguments and loads the answer log through a fragment-scoped view model, then hands that log to
 * the base flow. After each evaluated answer it uploads a practice log. A successful upload
 * advances the flow, and a failed one offers a retry that uploads the same cached result again.
 * Mode 1 shows the toolbar, the subtitle bar and audio speed control, and mode 2 hides the skip
 * and jump controls. Processing state is mirrored to an activity-scoped view model.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.flow.AbsFlowFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class EikenTokyoFlowFragment : AbsFlowFragment() {
    companion object {
        private const val MODE = "mode"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_ID = "resource_id"

        /**
         * The literal keys "guid" and "current_index" must match the ones read back in onCreate.
         */
        fun newInstance(
                resourceId: Int,
                resourceCode: String,
                mode: Int,
                guid: String,
                currentIndex: Int
        ) = EikenTokyoFlowFragment().apply {
            arguments = Bundle().apply {
                putInt(MODE, mode)
                putString("guid", guid)
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt("current_index", currentIndex)
            }
        }
    }

    private lateinit var mViewModel: EikenTokyoViewModel
    /**
     * Obtained from the activity's ViewModelProvider, so the host activity shares this instance;
     * here it only receives the processing flag.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel

    /**
     * Missing arguments make onCreate set this to 0, which takes the non-1 branch and hides the
     * resource bar.
     */
    private var mMode = 1
    private var mGuid = ""
    private var mResourceId = 0

    private var mResourceCode = ""
    /**
     * One-based resume position; lazyInit subtracts one before giving it to the base flow.
     */
    private var mCurrentAnsweredIndex = 0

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
        // Bundle.getInt returns 0 for an absent key, so the elvis fallback only applies when there
        // are no arguments at all.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index", 0) ?: 0

        // Only mode 1 keeps the resource bar with a subtitle; every other mode removes its visible
        // flag.
        if (mMode == 1) {
            addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    /**
     * 当前题目是否为跳过提交
     */
    var isSkippedQuestion: Boolean = false

    /**
     * Result, question id and record time are cached so that submit can be called again from the
     * retry dialog without re-evaluating.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mQuestionId: Int = 0

    private var mRecordTime: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 提交记录结果
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { data ->
            data.success {
                // A skipped question moves to the next part instead of the next item; both paths
                // re-show the skip button that submit hid.
                if (isSkippedQuestion) {
                    goNextPart()
                    setSkipButtonGone(false)
                } else {
                    goNext()
                    setSkipButtonGone(false)
                }
            }

            data.fail {
                // The retry resubmits the cached fields from the last handleEvaluatedResult call.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }

        // The error retry repeats the same load call that lazyInit makes.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }

        // In mode 2 the skip button and the jump action view are hidden.
        if (mMode == 2) {
            setSkipButtonGone(false)
            showJumpActionView(false)
        }
    }

    override fun lazyInit() {
        mViewModel.flowAnswerLog.observe(viewLifecycleOwner) { data ->
            val success = data.success
            if (success != null) {
                // The zero-based index is derived from the stored value, so current_index 3
                // resumes at index 2 and a default 0 gives -1.
                success.currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(success)
            } else {
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun needToolsBar(): Boolean {
        return mMode == 1
    }

    /**
     * 播放提示音加速比例调节
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        return mMode == 1
    }

    override fun handleEvaluatedResult(
            evaluateResult: EvaluateResultEntity,
            recordDuration: Int,
            isSkipped: Boolean
    ) {
        this.mResultEntity = evaluateResult
        // For skipped answers the id comes from fetchQuestionId rather than currentQuestionId.
        this.mQuestionId = if (isSkipped) {
            fetchQuestionId()
        } else {
            currentQuestionId
        }
        this.mRecordTime = recordDuration
        this.isSkippedQuestion = isSkipped
        this.submit()
    }

    /**
     * Does nothing if no result has been evaluated yet. It hides the skip button until the upload
     * observer restores it.
     */
    fun submit() {
        mResultEntity?.apply {
            setSkipButtonGone(true)

            val recordFilePath = this.mp3Path
            val report = StudyReportHelper.studyReport(this)
            // A null or blank mp3 path uploads no file.
            val recordFile =
                    if (recordFilePath.isNullOrBlank()) null else File(recordFilePath)

            //提交记录
            mViewModel.uploadPracticeLog(
                    mResourceId,
                    mQuestionId,
                    this.evaluatedOriginResult,
                    this.mp3Url,
                    this.xmlUrl,
                    this.renderedText,
                    this.totalScore,
                    mGuid.checkGUID(),
                    mRecordTime,
                    recordFile,
                    this.accuracyScore,
                    this.fluencyScore,
                    this.integrityScore,
                    report,
                    isSkippedQuestion
                )
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        // Posts the same begin or end flag to the activity so that it can react to processing.
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    override fun recordFileParenPath(): String {
        // Record files are grouped per user code under "flow" and the resource code.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
                SharedPreferenceStorage.userCode,
                "flow",
                mResourceCode
        )
    }

    override fun handleFinish() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun needShowLoading(): Boolean {
        return false
    }
}
