/*
 * Shows a free-reading passage as speaking cards, lets the user record it, uploads the evaluation
 * and then opens the result screen. onCreate reads the jump params, and onViewCreated subscribes
 * to the activity-scoped SuFreeReadingViewModel: a loaded passage fills the cards and sets the
 * right-title state, while a load failure shows an error page whose retry asks the view model for
 * the passage again. The base class reports recording start and end through processingStatus and
 * delivers each evaluation to handleEvaluatedResult, which stores it and calls submit. A
 * successful upload logs, reports and hands off to SuFreeReadingResultActivity; a failed one
 * offers a retry of submit.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.iflytek.component_skillup.skillup.passage.SuPassageContentEntity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PassageAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero

class SuFreeReadingPracticeFragment : AbsCommonSpeakingCardFragment() {

    private var mParams: CommonJumpParams? = null
    private var mRecordTime = 0
    private var mResultEntity: EvaluateResultEntity? = null
    private val mAdapter = PassageAdapter()
    override fun getCardAdapter(): PassageAdapter = mAdapter
    private var mGuid: String = ""
    private var mResourceCode: String = ""
    /**
     * Remembers the title state settled at load time so processingStatus can bring it back after
     * recording hides it.
     */
    private var mRightTitleVisible: Boolean? = true
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with that
     * activity.
     */
    private val viewModel by activityViewModels<SuFreeReadingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast expects arguments built by newInstance; a missing or differently typed PARAMS
        // entry throws here.
        mParams = arguments?.getSerializable(PARAMS) as CommonJumpParams
        removeAllResourceBarFlag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        viewModel.run {
            resResult.observe(viewLifecycleOwner) {
                val success = it.success
                if (success != null) {
                    handleResult(success)
                    // When the caller asks for a custom right title, its showTitle wins over the
                    // passage's showLastGrade.
                    if (mParams?.customRightTitle == true) {
                        rightTitleStatus.value = mParams?.showTitle
                    } else {
                        // 设置右上角按钮显示状态
                        rightTitleStatus.value = success.showLastGrade
                    }
                    // Read back after the assignment above so the cached value matches what the
                    // title observers were given.
                    mRightTitleVisible = rightTitleStatus.value
                } else {
                    it.error?.apply {
                        debugToast()
                    }
                    showError()
                }
            }
            // 上传学习记录结果处理
            uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
                result.success { _ ->
                    mResultEntity?.apply {
                        // Runs only when an evaluation is stored, and logs the same mGuid that
                        // submit sent with the upload.
                        DataReporterManager.log("student-self-created speaking assignment number") {
                            param("userId", SharedPreferenceStorage.userCode)
                            param("resourceId", (mParams?.resourceId).orZero())
                            param("guid", mGuid)
                        }
                        // 上传学习数据成功
                        practiceDataSubmitSuccess(this)
                    }
                    // supportFeedback is set on the shared params object before it goes to the
                    // result screen, and the practice activity then finishes.
                    mParams?.apply {
                        supportFeedback = true
                        SuFreeReadingResultActivity.startActivity(requireActivity(), this)
                        finishCurrentActivity()
                    }
                }
                result.fail {
                    // The retry resubmits the stored evaluation, so submit picks a fresh mGuid for
                    // it.
                    showNetErrorDialog({
                        submit()
                    })
                }
            }
        }

        setRetryClick {
            mParams?.let {
                viewModel.setResourceParams(it.resourceId, it.resourceCode)
            }
        }
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        mResourceCode = successData.resourceCode
        val url = successData.entity.firstOrNull()?.contentAudioPath
        // Audio controls appear only when the first entity has a non-empty audio path; an empty
        // entity list yields null and hides them.
        val isVisible = !url.isNullOrEmpty()
        setAudioPlayBtnVisible(isVisible)
        showSpeechSpeed(isVisible)
        setNewInstance(
            CommonSpeakingCardEntityWrapper(
                entity = successData.entity.toMutableList(),
                resourceCode = successData.resourceCode
            )
        )
        // Content is shown only after the card data is set, replacing the loading state from
        // onViewCreated.
        showContent()
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right title while recording or evaluating and afterwards restores the value
        // the load step set.
        viewModel.rightTitleStatus.value = if (isBegin) false else mRightTitleVisible
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        // Does nothing when no evaluation is stored yet.
        mResultEntity?.apply {
            // The chapter id comes from the card currently shown by the base class.
            val currentChapter = mCurrentData.id
            val reportData = StudyReportHelper.studyReport(this)
            // mGuid is overwritten on each submit, and the success log reads this value.
            mGuid = "".checkGUID()
            viewModel.uploadFreeReadingPracticeLog(
                (mParams?.resourceId).orZero(),
                currentChapter,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid,
                mRecordTime,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                reportData
            )
        }
    }

    override fun showTranslationHeader(): Boolean = false

    // 隐藏页码
    override fun showPageIndex(): Boolean = false

    //隐藏跟读成绩节流气口
    override fun showDetailScorePopWin() = false

    override fun supportSpeechRecognition(): Boolean = false

    override fun supportAudioSpeedAdjustment(): Boolean = false

    /**
     * Recordings go under a per-user, per-resource folder; mResourceCode stays empty until
     * handleResult has run.
     */
    override fun recordFileParenPath(): String =
        SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "free_reading_chapter",
            mResourceCode
        )

    override fun needProgressBar(): Boolean = true

    companion object {

        private const val PARAMS = "params"

        /**
         * Intended way to create the fragment, since onCreate reads params back from the arguments
         * bundle.
         */
        fun newInstance(params: CommonJumpParams): SuFreeReadingPracticeFragment {
            val fragment = SuFreeReadingPracticeFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
