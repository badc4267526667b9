/*
 * Runs the free-reading sentence practice page. It reads jump parameters from its arguments, loads
 * the sentence cards through the activity-scoped SkillUpViewModel, and shows an error view when no
 * data arrives. Each speech evaluation from the base card fragment is kept, then uploaded through
 * the fragment-scoped SubjectViewModel. The evaluated view appears only after the upload succeeds;
 * a failed upload offers a dialog that resends the same result. The speech-speed control is shown
 * only when the sticky special config allows it and the current card has audio. The next button on
 * the last card opens the result activity.
 */
package com.iflytek.component_homework.normal.subject.skillup.free_reading.sentence

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwSuFreeReadingSentenceFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    //基础数据
    private val PARAMS = "params"
    private var mResourceId = 0//资源id
    private var mTopicId = 0//题组id 专题id或自由阅读id
    private var mHomeworkId = 0
    private var mResourceCode = ""
    /**
     * Set during construction from the override below, which returns true, so it starts as true
     * and can later only be turned off by the special config.
     */
    private var mShowSpeechSpeed: Boolean = supportAudioSpeedAdjustment()
    private var mSource = ""
    private var mParams: HwCommonJumpParams? = null
    private var mGuid = ""
    /**
     * This result and the record time are kept after evaluation so that a retry from the network
     * error dialog can resend the same data.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    private val mCardAdapter by lazy { WordSentenceCardAdapter() }

    private lateinit var mViewModel: SkillUpViewModel
    private lateinit var mUploadViewModel: SubjectViewModel

    companion object {
        fun newInstance(params: HwCommonJumpParams): HwSuFreeReadingSentenceFragment {
            val fragment = HwSuFreeReadingSentenceFragment()
            val args = Bundle()
            args.putSerializable("params", params)
            fragment.arguments = args
            return fragment
        }
    }

    //=======================================================================================================================
    //  Fragment生命周期
    //=======================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the loaded cards come from the instance shared with anything
        // else in that activity. The upload view model below is scoped to this fragment.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideSkillUpViewModelFactory()
        )[SkillUpViewModel::class.java]
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]
        // If the arguments are missing or hold another type, mParams stays null, the ids stay 0
        // and the codes stay empty.
        arguments?.apply {
            if (containsKey(PARAMS)) {
                (getSerializable(PARAMS) as? HwCommonJumpParams)?.apply {
                    mParams = this
                }
            }
        }
        mParams?.let {
            mResourceId = it.resourceId
            mResourceCode = it.resourceCode ?: ""
            mTopicId = it.topicId
            mHomeworkId = it.homeworkId
            mSource = it.source ?: ""

        }
        removeResourceBarFlag(RESOURCE_BAR_WITH_FEEDBACK)
    }

    private fun subscribeSpecialConfigMSG(){
        // observeSticky also delivers a config that was posted before this subscription. Because
        // the new value is ANDed with the old one, a config with speech_speed 0 hides the control
        // for good, even if a later config sends 1.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this, {
            CommonHelper.setCheckBox(this,it)
            mShowSpeechSpeed = mShowSpeechSpeed && it.speech_speed == 1
            showSpeechSpeed(mShowSpeechSpeed)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks the view model again with the same topic id and resource code.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId,mResourceCode)
        }
        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        coverBackPressEvent()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()

        // A result with no success data shows the error view instead of cards.
        mViewModel.freeReadingSentenceProcessing.observe(viewLifecycleOwner) { data ->
            data.success?.apply {
                handleResult(this)
            } ?: showError()
        }

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {

            it.success {
                // A successful upload with no stored result is ignored.
                val entity = mResultEntity ?: return@success
                showEvaluatedView(entity, true)
                practiceDataSubmitSuccess(entity)
            }

            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    //=======================================================================================================================
    //  数据处理
    //=======================================================================================================================

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // The guid is kept so that every later upload is tagged with this batch of cards.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    //=======================================================================================================================
    //  事件处理
    //=======================================================================================================================

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean,
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // If no evaluation has been stored, nothing is sent.
        mResultEntity?.apply {

            val recordPath = mp3Path

            // The question id comes from whichever card is current when submit runs, including a
            // retry started from the dialog.
            val topicId = mCurrentData.id

            // An empty or blank local path sends no file, and the upload carries only the remote
            // URLs and scores.
            val recordFile = if (!recordPath.isNullOrBlank()) {
                File(recordPath)
            } else {
                null
            }

            mUploadViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = topicId,
                evaluatedResult = evaluatedOriginResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = renderedText,
                score = totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                mp3File = recordFile,
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )

        }
    }

    //=======================================================================================================================
    //  页码切换回调
    //=======================================================================================================================

    override fun afterIndexChange(from: Int, index: Int) {

        super.afterIndexChange(from, index)

        // getOrNull covers an index outside the list, and a missing item counts as having no
        // audio.
        val hasAudioPlay = !mDataList.getOrNull(mCurrentIndex)?.contentAudioPath.isNullOrEmpty()

        setAudioPlayBtnVisibility(
            if (hasAudioPlay) View.VISIBLE else View.INVISIBLE
        )//有音频才显示按钮
        // The speed control needs both the config flag and audio. For example, if the flag is true
        // and the card has no audio path, the control is hidden.
        showSpeechSpeed(mShowSpeechSpeed && hasAudioPlay)

    }

    //底部bar的下一步按钮的点击事件
    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        return {
            // The shared params object is changed in place before it is passed on. If the params
            // are null, the click does nothing and the page stays open.
            mParams?.apply {
                supportFeedback = true
                showRightTitle = true
                HwSuFreeReadingSentenceResultActivity.startActivity(requireActivity(), this)
                finishCurrentActivity()
            }
        }
    }

    /**
     * Speech recognition is turned off for this page.
     */
    override fun supportSpeechRecognition(): Boolean = false

    override fun supportAudioSpeedAdjustment(): Boolean = true

    override fun showPageIndex(): Boolean = true

    override fun showTranslationHeader(): Boolean = true

    override fun setResourceCode(): String = mResourceCode

    override fun setResourceId(): Int = mResourceId

    override fun getSentenceResource(): String = checkSentenceResource()

    override fun showDetailScorePopWin(): Boolean = true

    override fun getCardAdapter() = mCardAdapter

    /**
     * The recording folder is built from the user code, the fixed segment "recitation_sentence"
     * and the resource code, so each resource gets its own folder.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "recitation_sentence",
            mResourceCode
        )
    }

    //按练习来源选择句子资源类型
    private fun checkSentenceResource(): String {
        // Maps the practice source to a sentence resource type. For example,
        // "tokyo_higher_practice" gives "tokyo_higher_resources". An unknown source, including the
        // empty default, falls back to the same value as "eiken_word".
        return when (mSource) {
            "common_testing" -> "eiken_common_test"
            "eiken_wenli" -> "eiken_wenli_resources"
            "suggest_exam" -> "eiken_suggest_one_exam"
            "eiken_train" -> "eiken_train"
            "eiken_word" -> "eiken_suggest_word_resource"
            "suggest_word" -> "eiken_suggest_word_learn"
            "tokyo_higher", "tokyo_higher_practice" -> "tokyo_higher_resources"
            else -> {
                "eiken_suggest_word_resource"
            }
        }
    }

}
