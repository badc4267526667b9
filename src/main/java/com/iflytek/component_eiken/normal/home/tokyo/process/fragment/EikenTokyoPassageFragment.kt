/*
 * A follow-up reading card for one passage resource. onCreate reads its settings from the
 * arguments, lazyInit loads the passage, and the base card's evaluation arrives in
 * handleEvaluatedResult, which stores it and calls submit to upload a practice log. The
 * uploadPracticeLogResult observer registered in onViewCreated then decides what follows: finish
 * and advance the activity, or show the evaluated view and the next item. The fragment-scoped view
 * model does the loading and uploading, while the activity-scoped one only receives the processing
 * flag.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.followup.AbsCommonFollowupCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.LogFactory
import java.io.File

class EikenTokyoPassageFragment : AbsCommonFollowupCardFragment() {
    private lateinit var mViewModel: EikenTokyoViewModel
    /**
     * Scoped to the host activity rather than this fragment, so the processing flag written here
     * is visible at activity level.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel
    /**
     * The default of 1 is always overwritten in onCreate, becoming 0 when there are no arguments.
     */
    private var mMode = 1
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mCurrentAnsweredIndex = 0
    /**
     * Kept after submit so a retry from the network error dialog can resend it and a successful
     * upload can display it.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    /**
     * 当前题目是否被跳过
     */
    private var isSkippedQuestion = false

    companion object {
        @JvmStatic
        private val MODE = "mode"

        @JvmStatic
        private val RESOURCE_ID = "resource_id"

        @JvmStatic
        private val RESOURCE_CODE = "resource_code"

        /**
         * The keys "guid" and "current_index" are literal strings, so they must match the reads in
         * onCreate exactly.
         */
        fun newInstance(
            resourceId: Int, resourceCode: String, mode: Int, guid: String,
            currentIndex: Int,
        ) = EikenTokyoPassageFragment().apply {
            arguments = Bundle().apply {
                putInt(MODE, mode)
                putString("guid", guid)
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt("current_index", currentIndex)
            }
        }
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        //仅模式 1 支持音频倍速播放
        return mMode == 1
    }

    /**
     * Mirrors each begin and end of processing into the activity view model.
     */
    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)
        mActivityViewModel =
            ViewModelProvider(
                requireActivity(),
                EikenInjectUtils.provideEikenTokyoViewModelFactory()
            ).get(EikenTokyoViewModel::class.java)
        // getInt already returns 0 for a missing key, so a mode of 0 falls into the non-1 branch
        // below.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index", 0) ?: 0

        // Mode 1 shows the resource bar with translation, and every other mode hides the bar.
        if (mMode == 1) {
            addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun setLastPageAction(): () -> Unit = {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    @Suppress("DuplicatedCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        canSliding(false)
        setCurrentPracticeMode(2, true)
        // Registered here so it is in place before any submit can post a result.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                //设置评测报告数据
                mResultEntity?.let {
                    practiceDataSubmitSuccess(it)
                }
                // A skipped question, or any question in mode 2, ends the resource at once. The
                // flag is then cleared so the next upload is judged afresh.
                if (isSkippedQuestion || mMode == 2) {
                    finishedAllPractice()
                    isSkippedQuestion = false
                } else {
                    mResultEntity?.let {
                        showEvaluatedView(it, true, true)
                    }
                    showNextItemView(true)
                } // if 跳过
            }//on Success
            result.fail {
                // The retry calls submit again with the same stored result and duration.
                showNetErrorDialog({ submit() })
            } // on fail
        }
        // Reloading the resource parameters re-triggers passagePracticeLog, which lazyInit
        // observes.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * 全部练习已完成
     */
    override fun finishedAllPractice() {
        showEvaluatedView(false)
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun lazyInit() {
        // A non-null successFulltext fills and shows the card. Otherwise the error is logged and
        // the error view is shown.
        mViewModel.passagePracticeLog.observe(viewLifecycleOwner) { data ->
            data.successFulltext?.let {
                setNewInstance(it)
                showContent()
            } ?: run {
                data.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${data.error}")
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // These fields must be set before submit, because submit reads all three.
        isSkippedQuestion = isSkipped
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
        setSkipButtonGone(true)
        // Marks the activity as processing again once the upload has been started.
        mActivityViewModel.isBeginProcessing.value = true
    }

    fun submit() {
        // Does nothing when no evaluation has been stored yet.
        mResultEntity?.let { result ->
            val mp3Path = result.mp3Path
            val studyReport = StudyReportHelper.studyReport(result)
            // A null or blank path sends no local file, leaving only the URLs.
            val recordFile = if (mp3Path.isNullOrBlank()) null else File(mp3Path)
            mViewModel.uploadPracticeLog(
                mResourceId,
                0,
                result.evaluatedOriginResult,
                result.mp3Url,
                result.xmlUrl,
                result.renderedText,
                result.totalScore,
                mGuid.checkGUID(),
                mRecordTime,
                recordFile,
                result.accuracyScore,
                result.fluencyScore,
                result.integrityScore,
                studyReport,
                isSkippedQuestion
            )
        }
    }

    override fun showSkipButton(): Boolean = true

    override fun showPageIndex() = false

    /**
     * Recordings are grouped by user code, then "passage", then resource code.
     */
    override fun recordFileParenPath() =
        EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "passage",
            mResourceCode
        )
}
