/*
 * Runs a read-aloud passage card on top of the common follow-up card. onCreate reads the jump
 * params and gets the activity-scoped sentence view model. onViewCreated asks that model to load
 * the passage log and observes it to fill the card or show an error. Each evaluation is stored in
 * fields and uploaded through the common view model, and the observer of that upload either moves
 * to the next item or opens the result screen.
 */
package com.iflytek.component_textbook.normal.subject.sentence.passage

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.followup.AbsCommonFollowupCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Description：听说~朗读
 *
 * @property mResourceId Int
 * @property mResultEntity EvaluateResultEntity?
 */
class TBPassageFragment : AbsCommonFollowupCardFragment() {

    private var mResourceCode = ""
    private lateinit var mViewModel: SentenceViewModel

    /**
     * Obtained with activityViewModels, so the host activity and any sibling fragments in it see
     * the same instance, including the right-title status this fragment writes.
     */
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private var mRecordTime = 0
    /**
     * Latest evaluation, kept so the network-error retry and the upload-success observer can both
     * use it after handleEvaluatedResult returns.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: TBCommonJumpParams) =
            TBPassageFragment().apply {
                arguments = Bundle().apply {
                    // Params go into the arguments bundle rather than a field, so they are
                    // restored when the fragment is recreated.
                    putSerializable(PARAMS, params)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity and built with the injected factory, so it is shared with other
        // fragments in the same activity.
        mViewModel = ViewModelProvider(
            requireActivity(),
            TbInjectUtils.provideSentenceViewModelFactory()
        ).get(SentenceViewModel::class.java)
        mParams =
            arguments?.let {
                // From API 33 the typed getSerializable is used; older versions use a safe cast,
                // so a value of another type yields null params.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
                } else {
                    it.getSerializable(PARAMS) as? TBCommonJumpParams
                }
            }
        // Without params the resource id falls back to 0 and the code to an empty string.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        // The card is filled only when successFulltext is non-null. The right title shows
        // showTitle when the params ask for a custom title, otherwise isPracticed; a null body
        // logs the error and shows the error view.
        mViewModel.passagePracticeLog.observe(viewLifecycleOwner) {
            it.successFulltext?.run {
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = isPracticed
                }
                setNewInstance(this)
                showContent()
            } ?: run {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        // Mode 1 advances to the next item after a successful upload. Other modes show the
        // evaluated view, open the result screen with feedback enabled, and close this activity. A
        // failed upload offers a dialog that reruns submit with the stored result.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.run {
                    practiceDataSubmitSuccess(this)
                }
                if (getCurrentPracticeMode() == 1) {
                    goOn()
                } else {
                    mResultEntity?.let { result ->
                        showEvaluatedView(result, true)
                        mParams?.run {
                            supportFeedback = true
                            lastGrade = false
                            TBPassageResultActivity.startActivity(requireActivity(), this)
                            finishCurrentActivity()
                        }
                    }
                }
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }

        // Retry resends the same id and code, which triggers the passagePracticeLog observer
        // again.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * Uses the same navigation to the result screen as a successful upload outside mode 1.
     */
    override fun finishedAllPractice() {
        showEvaluatedView()
        mParams?.run {
            supportFeedback = true
            lastGrade = false
            TBPassageResultActivity.startActivity(requireActivity(), this)
            finishCurrentActivity()
        }
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Both fields must be set before submit, which reads them instead of taking arguments.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * 学习报告上传
     */
    private fun submit() {
        mResultEntity?.run {
            val answerMp3Path = mp3Path
            val studyReport =
                StudyReportHelper.studyReport(this)
            val isPlayback = getCurrentPracticeMode() != 1
            // outside mode 1 the log is always sent as type 1, sub type 2
            val exerciseType =
                if (isPlayback) 1 else getCurrentFUIndex()
            val exerciseSubType =
                if (isPlayback) 2 else 1
            // Falls back to 0 when params are missing.
            val mid = mParams?.resourceId.orZero()
            mCommonViewModel.uploadCommonExerciseLog(
                mBaseGuid,
                mid,
                exerciseType,
                exerciseSubType,
                studyReport = studyReport,
                mp3Path = answerMp3Path,
                evaluatedHtml = renderedText,
                recordDuration = mRecordTime,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                totalScore = totalScore
            )
        }
    }

    /**
     * Recordings are grouped per user code, under a passage folder, then by resource code.
     */
    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "passage",
            mResourceCode
        )
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right title at both the start and the end of processing.
        mCommonViewModel.rightTitleStatus.value = false
    }

    override fun onResume() {
        super.onResume()
        // Posts the resource id on each resume, so listeners receive it again every time the page
        // returns to the foreground.
        LiveEventBus.get(
            "msg_key_multi_level_resource_id",
            Int::class.java
        ).post(mResourceId)
    }

    /**
     * Matches submit: the progress bar appears only outside mode 1.
     */
    override fun needProgressBar(): Boolean = getCurrentPracticeMode() != 1

    override fun showPageIndex(): Boolean = false

    override fun supportAudioSpeedAdjustment(): Boolean = true
}
