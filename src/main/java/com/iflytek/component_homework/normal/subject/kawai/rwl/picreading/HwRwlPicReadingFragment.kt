/*
 * Runs one picture-reading speaking card. It reads jump params from the fragment arguments, loads
 * card data through the activity-scoped EikenRwlViewModel and uploads each evaluation through a
 * fragment-scoped SubjectViewModel. An evaluated recording is kept in mResultEntity and sent by
 * submit(). The evaluated view is shown and the practice reported as submitted only after the
 * upload succeeds. A failed upload offers a dialog that calls submit() again. On the last item's
 * next action it flags the params and opens HwRwlPicReadingResultActivity, finishing the current
 * activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.picreading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PictureAdapter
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

class HwRwlPicReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    /**
     * Obtained with requireActivity() as owner, so any fragment in the same activity that asks for
     * it gets this same instance; the retry click reloads data through setResourceParams.
     */
    private lateinit var mViewModel: EikenRwlViewModel

    /**
     * Scoped to this fragment; its uploadPracticeLogResult decides what follows each submit().
     */
    private lateinit var mUploadViewModel: SubjectViewModel

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0

    private var mHomeworkId: Int = 0

    private var mSource: String = ""

    private var mRecordTime: Int = 0

    /**
     * Taken from the loaded card wrapper in handleResult and sent with every upload, so it stays
     * empty until card data has arrived.
     */
    private var mGuid: String = ""

    /**
     * Holds the latest evaluation so a failed upload can be resent unchanged and the success
     * branch can render it.
     */
    var mResultEntity: EvaluateResultEntity? = null

    private val mCardAdapter = PictureAdapter()

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams): HwRwlPicReadingFragment {
            val fragment = HwRwlPicReadingFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = arguments?.getSerializable(PARAMS)
        // Missing arguments or a value of another type leave mParams null, and the fields below
        // then fall back to 0 or "".
        mParams = if (params is HwCommonJumpParams) params else null

        mUploadViewModel =
            ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory())
                .get(SubjectViewModel::class.java)

        mViewModel =
            ViewModelProvider(requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory())
                .get(EikenRwlViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mSource = mParams?.source ?: ""
    }

    /**
     * Applies the sticky special config to the checkbox and the speech speed control.
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get(
            "hw_msg_key_special_config",
            HwSpecialConfig::class.java
        ).observeSticky(viewLifecycleOwner) {
            // observeSticky delivers the last posted config on subscription, even if it was posted
            // before this view existed.
            CommonHelper.setCheckBox(this, it)
            // supportAudioSpeedAdjustment() returns false in this class, so the speed control is
            // hidden whatever speech_speed holds.
            showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        showPracticeCountInDetailPopWin()
        coverBackPressEvent()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        showQuitDialogAnyTime()

        subscribeSpecialConfigMSG()

        mViewModel.apply {
            picReadingPracticeLog.observe(viewLifecycleOwner) {
                // A null success value shows the error state; the retry click set above requests
                // the data again.
                it.success?.let { successData ->
                    handleResult(successData)
                } ?: showError()
            }
        }


        mUploadViewModel.apply {
            uploadPracticeLogResult.observe(viewLifecycleOwner) {
                it.success {
                    // With no stored result the success callback does nothing.
                    mResultEntity?.let { resultEntity ->
                        showEvaluatedView(resultEntity, true)
                        practiceDataSubmitSuccess(resultEntity)
                    }
                }
                it.fail {
                    // The retry resends the same mResultEntity and mRecordTime, because submit()
                    // reads only stored fields.
                    showNetErrorDialog({
                        submit()
                    })
                }
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // Stored before setNewInstance so later uploads carry this load's guid.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // The result is not rendered here; showEvaluatedView runs only in the upload success
        // observer.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            // mCurrentData comes from the base card class; its id identifies the item being
            // uploaded.
            val data = mCurrentData
            // A null or blank mp3Path sends no file, leaving only mp3Url for the audio. Scores,
            // category, topicId and homeworkId are passed from the evaluation and the params.
            mUploadViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                data.id,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mGuid,
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                category = it.category,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }

    }

    override fun setLastNextItemClickEvent(): () -> Unit {
        return {
            mParams?.let {
                // Sets these flags on the params object that is then handed to the result page,
                // which reads supportFeedback and showRightTitle from it; if mParams is null
                // nothing opens and the activity stays.
                it.supportFeedback = true
                it.showRightTitle = true
                HwRwlPicReadingResultActivity.startActivity(
                    requireActivity(),
                    it
                )
                finishCurrentActivity()
            }
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped by the stored user code, the fixed "pic_reading" folder and this
        // resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "pic_reading",
            mResourceCode
        )
    }

    override fun getCardAdapter(): PictureAdapter {
        return mCardAdapter
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean = false
}
