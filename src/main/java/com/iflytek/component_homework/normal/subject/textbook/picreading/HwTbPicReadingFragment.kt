/*
 * Runs a picture-reading speaking card on top of the inherited word/sentence card fragment.
 * onCreate reads the jump params from the arguments and binds a TextbookViewModel shared with the
 * host activity. onViewCreated then observes two streams: loaded card data, which goes into the
 * card through setNewInstance, and upload results. Each evaluation is stored and then uploaded
 * through submit. A failed upload offers a retry that calls submit again. The guid from the loaded
 * data and the stored evaluation result and duration are shared by handleResult,
 * handleEvaluatedResult and submit, so each upload uses the latest values stored. The last-item
 * action opens the result activity with the same params.
 */
package com.iflytek.component_homework.normal.subject.textbook.picreading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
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

/**
 * 巩固练习-图文朗读--课堂作业
 */
class HwTbPicReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel in a Bundle so they survive fragment recreation. onCreate reads them back
         * under the same PARAMS key.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbPicReadingFragment {
            val fragment = HwTbPicReadingFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mGuid = ""
    private var mRecordTime = 0
    var mResultEntity: EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing or wrongly typed argument leaves mParams null, and the ids below then fall
            // back to 0 and "".
            mParams = getSerializable(PARAMS) as? HwCommonJumpParams
        }
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        // Scoped to requireActivity(), so this fragment shares one view model instance and its
        // LiveData with the host activity and any sibling fragments.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    /**
     * Created once with the fragment and returned on every getCardAdapter call, so the base class
     * always works with the same adapter.
     */
    private val mCardAdapter = PictureAdapter()

    override fun getCardAdapter(): PictureAdapter {
        return mCardAdapter
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription, so a late-created
        // fragment still gets the current checkbox settings.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)

                // supportAudioSpeedAdjustment returns false here, so showSpeedRate is always false
                // and speech_speed has no effect on this card.
                val showSpeedRate = if (supportAudioSpeedAdjustment()) it.speech_speed == 1 else false
                showSpeechSpeed(showSpeedRate)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry resends the same four resource ids, and the reply arrives through the
        // picReadingPracticeLog observer below.
        setRetryClick {
            mViewModel.setResourceParams(
                    mTopicId,
                    mResourceCode,
                    mResourceId,
                    mHomeworkId
            )
        }
        showPracticeCountInDetailPopWin()
        coverBackPressEvent()
        forbiddenGestureSlide()
        showLastNextItem()
        showNextItemOnlyPracticed()
        showQuitDialogAnyTime()
        subscribeSpecialConfigMSG()
        // A null success payload is treated as a load failure and shows the error view.
        mViewModel.picReadingPracticeLog.observe(viewLifecycleOwner) {
            it.success?.also { s ->
                handleResult(s)
            } ?: run {
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Success only updates the card if handleEvaluatedResult stored a result; with
                // none stored, nothing is shown.
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            it.fail {
                // The retry dialog re-runs submit, which uploads the same stored result and
                // duration again.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // The guid is kept so that every later upload from this card is tied to this load.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    /**
     * isSkipped is not used, so every evaluation, skipped or not, is stored and uploaded at once.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        // Nothing is uploaded while no result is stored. The mp3 file is attached only when its
        // path is non-blank, and the two positional nulls are passed for every upload.
        mResultEntity?.run {
            mViewModel.uploadSpeakingPracticeLog(
                    mResourceId,
                    mCurrentData.id,
                    evaluatedOriginResult,
                    mp3Url,
                    xmlUrl,
                    renderedText,
                    totalScore,
                    mGuid,
                    mRecordTime,
                    if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                    category,
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    null,
                    null,
                    mTopicId,
                    mHomeworkId
            )
        }
    }

    /**
     * mParams is changed in place to turn on feedback and the right title before it is handed to
     * the result page. If mParams is null, neither the navigation nor the finish happens.
     */
    override fun setLastNextItemClickEvent(): () -> Unit {
        return {
            mParams?.apply {
                supportFeedback = true
                showRightTitle = true
            }?.run {
                HwTbPicReadingResultActivity.startActivity(requireActivity(), this)
                finishCurrentActivity()
            }
        }
    }

    override fun recordFileParenPath(): String {
        val key = "pic_reading"
        // Recordings go under a folder built from the current user code, the fixed key
        // "pic_reading" and the resource code, so each user and resource gets its own folder.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, key, mResourceCode)
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }
}
