/*
 * Runs one sentence-reading speaking practice screen on top of a shared word/sentence card base
 * class. Cards come from an activity-scoped EikenRwlViewModel and are handed to the base class
 * once a successful result arrives. Each evaluated recording is uploaded as a practice log through
 * a fragment-scoped SubjectViewModel. The result, the record time and the guid from the loaded
 * data are kept in fields, so a later retry resends the same values. Only after the upload
 * succeeds is the evaluated view shown. Choosing the last/next item opens the result activity with
 * the same params and closes this one.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.sentence.reading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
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

class HwRwlSentenceReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    /**
     * Read from the arguments in onCreate. When the arguments lack it, every value copied from it
     * falls back to 0 or "".
     */
    private var mParams: HwCommonJumpParams? = null
    /**
     * Scoped to the activity, so other fragments of the same activity that ask for it get the same
     * instance and loaded data.
     */
    private lateinit var mViewModel: EikenRwlViewModel
    /**
     * Scoped to this fragment; it carries the upload call and its result LiveData.
     */
    private lateinit var mUploadViewModel: SubjectViewModel

    private var mResourceId: Int = 0

    private var mTopicId: Int = 0//教学主题

    private var mHomeworkId: Int = 0//作业id

    private var mResourceCode = ""

    /**
     * Empty until handleResult copies the guid of the loaded data; each upload sends whatever
     * value it holds at that moment.
     */
    private var mGuid = ""

    private var mSource = ""


    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable in the arguments bundle, so onCreate can read them
         * back after the fragment is recreated.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwRwlSentenceReadingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null both when the key is absent and when the stored value is of
        // another type.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mSource = mParams?.source ?: ""
    }

    /**
     * Sticky observation also delivers the last config posted before this subscription. The speed
     * control is shown only when speech_speed is 1, because supportAudioSpeedAdjustment always
     * returns true here.
     */
    private fun subscribeSpecialConfigMSG() {
        //弹窗开关配置消息设置
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                showSpeechSpeed(
                    (supportAudioSpeedAdjustment() && it.speech_speed == 1)
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry hands the same topic, code and id back to the view model, which drives
        // sentenceSpeakingProcessing again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        showLoading()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        coverBackPressEvent()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()
        mViewModel.sentenceSpeakingProcessing.observe(viewLifecycleOwner, Observer {
            // A result without success data is treated as a load failure and shows the error
            // state.
            val successData = it.success
            if (successData != null) {
                handleResult(successData)
            } else {
                showError()
            }
        })

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                // The evaluated view appears only after the server accepts the log. The null check
                // covers a success that arrives with no stored result.
                if (mResultEntity != null) {
                    showEvaluatedView(mResultEntity!!, true)
                    practiceDataSubmitSuccess(mResultEntity!!)
                }
            }
            it.fail {
                // The dialog's action calls submit again, which resends the stored result and
                // record time, not a new recording.
                showNetErrorDialog({
                    submit()
                })
            }
        })
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // The guid is stored before the cards are set, so any later submit carries it.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    private var mResultEntity: EvaluateResultEntity? = null

    private var mRecordTime = 0

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stored in fields rather than passed along, so submit can be called again from the
        // network error dialog.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing until a result has been stored. A null or blank mp3Path sends no file, and
     * otherwise the local file at that path is sent.
     */
    internal fun submit() {
        val resultEntity = mResultEntity
        if (resultEntity != null) {
            val mp3Path = resultEntity.mp3Path
            mUploadViewModel.uploadSpeakingPracticeLog(
                mResourceId, mCurrentData.id,
                resultEntity.evaluatedOriginResult,
                resultEntity.mp3Url, resultEntity.xmlUrl,
                resultEntity.renderedText,
                resultEntity.totalScore,
                mGuid,
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                resultEntity.category,
                resultEntity.accuracyScore,
                resultEntity.fluencyScore,
                resultEntity.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId,
            )
        }
    }


    /**
     * Returns a lambda that does nothing when mParams is null. Otherwise it sets the feedback and
     * right-title flags on the same params object before passing it to the result activity.
     */
    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        return {
            mParams?.run {
                this.supportFeedback = true
                this.showRightTitle = true
                HwRwlSentenceReadingResultActivity.startActivity(requireActivity(), this)
                finishCurrentActivity()
            }
        }

    }

    /**
     * Recordings are kept per user code under a fixed sentence_reading segment and then the
     * resource code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_reading", mResourceCode
        )
    }


    /**
     * 训练来源类型：
     * tokyo_higher (英检)
     * common_testing （普通资源）
     * suggest_exam （中考1-word模考）
     * suggest_word （中考2-字词学习）
     * eiken_train （英检口语智能训练）
     * eiken_wenli
     *
     */
    private fun checkSentenceResource(): String {
        // For example, "tokyo_higher_practice" maps to "tokyo_higher_resources", while an empty or
        // unknown source falls to "eiken_suggest_word_resource".
        return when (mSource) {
            "tokyo_higher" -> "tokyo_higher_resources"
            "tokyo_higher_practice" -> "tokyo_higher_resources"
            "suggest_exam" -> "eiken_suggest_one_exam"
            "suggest_word" -> "eiken_suggest_word_learn"
            "eiken_train" -> "eiken_train"
            "eiken_wenli" -> "eiken_wenli_resources"
            "common_testing" -> "eiken_common_test"
            else -> "eiken_suggest_word_resource"
        }
    }

    override fun getSentenceResource(): String {
        return checkSentenceResource()
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    /**
     * Created once with the fragment, so each getCardAdapter call returns the same adapter.
     */
    private val mCardAdapter = WordSentenceCardAdapter()

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun showTranslationHeader(): Boolean {
        return true
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }
}
