/*
 * Runs a speaking practice for one passage. It reads jump parameters from its arguments, asks an
 * activity-scoped SkillUpViewModel for the passage content, and shows that content as a card
 * through PassageAdapter. When the base class reports an evaluated recording, the fragment stores
 * the result and uploads it through the view model. Only a successful upload opens the result
 * screen and finishes the activity. A failed upload offers a retry that resends the same stored
 * result. A sticky special-config event decides whether the speech speed control is shown.
 */
package com.iflytek.component_homework.normal.subject.skillup.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PassageAdapter
import com.iflytek.library_business.card.speaking.AbsCommonSpeakingCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwSuPassageFragment : AbsCommonSpeakingCardFragment() {
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0

    private var mHomeworkId = 0

    private var mResourceCode = ""

    private var mResourceId = 0

    /**
     * Last evaluation result, null until the first evaluation; it is kept so a retry after a
     * failed upload can resend it without recording again.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    /**
     * Recording duration from the same evaluation, sent together with mResultEntity on every
     * submit.
     */
    private var mRecordTime = 0

    private val mAdapter = PassageAdapter()

    private lateinit var mViewModel: SkillUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // The view model is scoped to the activity rather than the fragment, so its loaded content
        // and upload results are shared with the hosting activity.
        mViewModel = ViewModelProvider(requireActivity(), factory)[SkillUpViewModel::class.java]

        // Missing or wrongly typed arguments leave mParams null, and the ids below then fall back
        // to 0 and the code to "".
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        // This value is replaced in handleResult by the resource code returned with the content,
        // so later record paths and retries use the loaded code.
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    override fun getCardAdapter(): PassageAdapter {
        return mAdapter
    }

    /**
     * Recordings are stored under a per-user directory built from the user code, the fixed segment
     * "passage" and the current resource code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "passage",
            mResourceCode
        )
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun needProgressBar(): Boolean {
        return true
    }

    // 隐藏默认的评测结果popwin
    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    // 不支持语音识别
    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    // 支持音频变速
    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                // The speed control is shown only when this fragment allows it and the config's
                // speech_speed is 1.
                showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks the view model for content again; the answer arrives through the
        // suPassageProcessing observer below.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Any emission without success data shows the error state, whether or not an error object
        // is present.
        mViewModel.suPassageProcessing.observe(viewLifecycleOwner) {
            it.success?.apply {
                handleResult(this)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.apply { debugToast() }
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.apply {
                    // Notifies the base class before navigating, and only if a result is stored.
                    practiceDataSubmitSuccess(this)
                }
                //NOTE:提交成功后，才跳转到做题结果页
                mParams?.apply {
                    supportFeedback = true
                    showRightTitle = true
                    HwSuPassageResultActivity.startPassageResultActivity(
                        requireActivity(),
                        this
                    )
                    finishCurrentActivity()
                }
            }
            it.fail {
                showNetErrorDialog({
                    // The retry resends the stored result and duration without asking the user to
                    // record again.
                    submit()
                })
            }
        }
    }

    /**
     * Every evaluated result is stored and sent straight to the upload, and the result screen
     * opens only after that upload succeeds.
     */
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
        // Does nothing when no evaluation has been stored yet.
        mResultEntity?.let {
            val audioPath = it.mp3Path
            // Id of the card currently held by the base class.
            val id = mCurrentData.id
            val subScoreJson = StudyReportHelper.studyReport(it)
            val resourceId = mParams?.resourceId ?: 0
            val originScoreJson = it.evaluatedOriginResult
            val mp3Url = it.mp3Url
            val xmlUrl = it.xmlUrl
            val studentAnswer = it.renderedText
            val score = it.totalScore
            val syncId = ("").checkGUID()
            // A null or blank mp3 path sends no file, so only the URLs and scores are uploaded.
            val audioFile = if (!audioPath.isNullOrBlank()) File(audioPath) else null
            mViewModel.uploadSpeakingPracticeLog(
                resourceId, id, originScoreJson, mp3Url, xmlUrl,
                studentAnswer, score, syncId, mRecordTime, audioFile, it.category,
                it.accuracyScore, it.fluencyScore, it.integrityScore, subScoreJson,
                topicId = mTopicId, homeworkId = mHomeworkId
            )
        }
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        mResourceCode = successData.resourceCode
        // Content always starts at index 0 as not yet practiced; the entity list is copied into a
        // mutable list for the wrapper.
        setNewInstance(
            CommonSpeakingCardEntityWrapper(
                currentIndex = 0,
                resourceCode = mResourceCode,
                isPracticed = false,
                entity = successData.entity.toMutableList()
            )
        )
        showContent()
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores the params as Serializable under PARAMS, the key that onCreate reads back.
         */
        fun newInstance(params: HwCommonJumpParams) = HwSuPassageFragment().apply {
            this.arguments = Bundle().apply { putSerializable(PARAMS, params) }
        }
    }
}
