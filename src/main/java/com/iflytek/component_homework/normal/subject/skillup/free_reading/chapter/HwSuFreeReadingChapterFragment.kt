/*
 * Runs speaking practice for one free-reading chapter: it reads jump parameters, loads the chapter
 * through an activity-scoped SkillUpViewModel, shows the passage as cards and uploads each
 * evaluated recording. onCreate copies the ids into fields, and onViewCreated shows loading and
 * observes the chapter load, which handleResult turns into adapter data. After each evaluation,
 * handleEvaluatedResult stores the result and submit uploads it. A successful upload opens the
 * result screen and finishes this activity, while a failed one offers a dialog that calls submit
 * again with the stored result.
 */
package com.iflytek.component_homework.normal.subject.skillup.free_reading.chapter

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

class HwSuFreeReadingChapterFragment : AbsCommonSpeakingCardFragment() {
    companion object {
        private const val PARAMS = "params"
        /**
         * The params go into the arguments as a Serializable, and onCreate reads them back with a
         * safe cast, so a missing argument leaves every id at 0 and the code empty instead of
         * throwing.
         */
        fun newInstance(params: HwCommonJumpParams): HwSuFreeReadingChapterFragment {
            val fragment = HwSuFreeReadingChapterFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal var mParams: HwCommonJumpParams? = null

    private var mResourceCode = ""

    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0

    /**
     * Starts as true because the override below returns true, and since the config message
     * combines it with &&, it can only be switched off, never back on.
     */
    private var mShowSpeechSpeed = this.supportAudioSpeedAdjustment()

    private val mAdapter by lazy {
        PassageAdapter()
    }
    private lateinit var mViewModel: SkillUpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so other fragments in the activity
        // share it; it must be set here before onViewCreated registers its observers.
        mViewModel =
            ViewModelProvider(
                requireActivity(),
                HwInjectUtils.provideSkillUpViewModelFactory()
            )[SkillUpViewModel::class.java]

        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // resource bar flags: add 4, remove 256
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        removeResourceBarFlag(RESOURCE_BAR_WITH_FEEDBACK)
    }

    private fun subscribeSpecialConfigMSG() {
        // Sticky observation delivers a config posted before this fragment subscribed; for example
        // speech_speed 0 turns speed control off for the rest of the page.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                mShowSpeechSpeed = mShowSpeechSpeed && it.speech_speed == 1
                this.showSpeechSpeed(mShowSpeechSpeed)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry requests the same topic and resource code again, and its result comes back through
        // the freeReadingChapterProcessing observer below.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        this.coverBackPressEvent()
        //特殊处理的指令
        subscribeSpecialConfigMSG()
        // When the event carries success data, the data is shown; otherwise the also returns null,
        // so the elvis branch logs, toasts the error in debug and shows the error state.
        mViewModel.freeReadingChapterProcessing.observe(viewLifecycleOwner) { event ->
            event.success?.also { successData ->
                handleResult(successData)
            } ?: apply {
                LogFactory.i(TAG, "init page fatal error:${event.error}")
                event.error?.also { debugToast(it) }
                showError()
            }

        }

        // On success the stored evaluation is reported, and the params are changed to enable
        // feedback and the right title before they are passed to the result screen.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { event ->
            event.success {
                mResultEntity?.also { entity ->
                    this.practiceDataSubmitSuccess(entity)
                }
                mParams?.also {params->
                    params.supportFeedback=true
                    params.showRightTitle=true
                    HwSuFreeReadingChapterResultActivity.startActivity(requireActivity(), params)
                    finishCurrentActivity()
                }
            }
            event.fail {
                // The retry reruns submit, which reuses the evaluation kept in mResultEntity, so
                // the user does not have to record again.
                this.showNetErrorDialog({
                    this.submit()
                })
            }
        }
    }

    /**
     * Recordings go under a folder per user and resource code; because handleResult may replace
     * mResourceCode, files after loading use the code returned by the load.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "free_reading_chapter",
            mResourceCode
        )

    }

    override fun needProgressBar(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return false
    }


    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        // The resource code from the load replaces the one from the arguments, and later record
        // paths and card data use it.
        mResourceCode = successData.resourceCode
        this.setNewInstance(CommonSpeakingCardEntityWrapper(resourceCode = mResourceCode,entity = successData.entity.toMutableList()))
        this.showContent()
    }

    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0


    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        // Kept in fields so that a retry after a failed upload sends the same result and duration.
        mResultEntity = result
        mRecordTime = recordDuration
        this.submit()
    }





    private fun submit() {
        // Nothing is uploaded before a first evaluation, and questionId comes from the current
        // card. A blank local mp3 path sends no file, leaving only the URLs.
        mResultEntity?.also { tag ->
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mParams?.resourceId ?: 0,
                questionId = mCurrentData.id,
                evaluatedResult = tag.evaluatedOriginResult,
                mp3Url = tag.mp3Url,
                xmlUrl = tag.xmlUrl,
                evaluatedHtml = tag.renderedText,
                score = tag.totalScore,
                guid = "".checkGUID(),
                recordTime = mRecordTime,
                mp3File = if (tag.mp3Path.isNullOrBlank()) null else File(tag.mp3Path!!),
                category = tag.category,
                accuracyScore = tag.accuracyScore,
                fluencyScore = tag.fluencyScore,
                integrityScore = tag.integrityScore,
                studyReport = StudyReportHelper.studyReport(tag),
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }

    }







    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        // The check reads the card at mCurrentIndex rather than the index argument; an empty or
        // null audio path hides the play button, and the speed control appears only when audio
        // exists and speed is still allowed.
        val audioValid = mDataList.getOrNull(mCurrentIndex)?.contentAudioPath.let {
            !it.isNullOrEmpty()
        }
        this.setAudioPlayBtnVisible(audioValid)
        this.showSpeechSpeed(mShowSpeechSpeed && audioValid)
    }


    /**
     * Returns the one lazily created adapter, so every call shares the same card data.
     */
    override fun getCardAdapter(): PassageAdapter {
        return mAdapter
    }


    override fun showTranslationHeader(): Boolean {
        return false
    }


}
