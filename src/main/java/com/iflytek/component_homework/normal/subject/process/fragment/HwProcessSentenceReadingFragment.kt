/*
 * A sentence-reading speaking card page inside the homework process flow. It reads its topic,
 * homework, resource and position from the arguments built by newInstance, and takes its practice
 * data from a view model shared with the activity, which it passes to the base card fragment. Each
 * evaluated recording is stored and uploaded through a view model owned by this fragment. On
 * success the evaluated view and the move-next control are shown; on failure a retry dialog calls
 * submit again with the stored result. When the base class finishes, the activity is asked to move
 * to the next resource.
 */
package com.iflytek.component_homework.normal.subject.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwProcessSentenceReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {

    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode = ""
    private var mGuid: String = ""
    /**
     * Position passed in by the caller. lazyInit stores it minus one on the loaded data, so a
     * value of 3 becomes currentIndex 2.
     */
    private var mCurrentAnsweredIndex: Int = 0

    private val mCardAdapter: WordSentenceCardAdapter = WordSentenceCardAdapter()

    override fun getCardAdapter() = mCardAdapter
    override fun getSentenceResource() = "tokyo_higher_resources"
    override fun supportSpeechRecognition() = false
    override fun supportAudioSpeedAdjustment() = false
    override fun showTranslationHeader() = true
    override fun showPageIndex() = true
    override fun showDetailScorePopWin() = true
    /**
     * The path is built from the user code, a fixed "sentence_reading" segment and mResourceCode.
     * mResourceCode is only filled in onCreate, so a call before that uses an empty code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "sentence_reading", mResourceCode
        )
    }

    /**
     * Scoped to this fragment, so upload results belong to this page alone. It is lazy and is
     * first used in onViewCreated.
     */
    private val mViewModel: HwProcessViewModel by lazy {
        ViewModelProvider(
            this, HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the sentence-reading practice log is shared with the host.
     * requireActivity throws if the fragment is not attached when this is first read.
     */
    private val mActivityViewModel: HwProcessViewModel by lazy {
        ViewModelProvider(
            requireActivity(), HwProcessViewModelFactory(HwProcessRepository.getInstance())
        )[HwProcessViewModel::class.java]
    }

    companion object {
        /**
         * The bundle keys must match the ones read back in onCreate.
         */
        fun newInstance(
            topicId: Int,
            homeworkId: Int,
            resourceId: Int,
            resourceCode: String,
            guid: String,
            currentIndex: Int
        ): HwProcessSentenceReadingFragment {
            val fragment = HwProcessSentenceReadingFragment()
            val bundle = Bundle().apply {
                putString("guid", guid)
                putInt("topic_id", topicId)
                putInt("homework_id", homeworkId)
                putInt("resource_id", resourceId)
                putString("resource_code", resourceCode)
                putInt("current_index", currentIndex)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0 or an empty string.
        mGuid = arguments?.getString("guid") ?: ""
        mTopicId = arguments?.getInt("topic_id") ?: 0
        mHomeworkId = arguments?.getInt("homework_id") ?: 0
        mResourceId = arguments?.getInt("resource_id") ?: 0
        mResourceCode = arguments?.getString("resource_code") ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    /**
     * 订阅额外配置
     */
    private fun subscribeSpecialConfigMSG() {
        // A sticky observer also receives the last config posted before this page subscribed.
        // supportAudioSpeedAdjustment is false here, so showSpeechSpeed always gets false.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forbiddenGestureSlide()
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // On success the base class is notified first, then the evaluated view and the move-next
        // control are shown. On failure the retry dialog resends the same stored result through
        // submit.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.apply { practiceDataSubmitSuccess(this) }
                hideGlobeNextItemView(false)
                mResultEntity?.apply { showEvaluatedView(this, true, true) }
                showMoveNextView(true)

            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun lazyInit() {
        // If success is null, the right side of the elvis runs. The error is toasted only when it
        // is non-null, but the log line and showError run in every such case.
        mActivityViewModel.sentenceReadingPracticeLog.observe(viewLifecycleOwner) {
            it?.let { data ->
                data.success?.apply {
                    this.currentIndex = mCurrentAnsweredIndex - 1
                    this@HwProcessSentenceReadingFragment.setNewInstance(this)
                    showContent()
                } ?: data.error?.apply { debugToast(this) }.also {
                    LogFactory.i(TAG, "init page fatal error:${data.error}")
                    showError()
                }
            }
        }
    }
    /**
     * 输出评测结果 - 分发数据
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0
    /**
     * The result and duration are kept in fields so that a retry after a network failure can send
     * them again.
     */
    override fun handleEvaluatedResult(
        result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // Nothing is uploaded if no result has been stored yet.
        mResultEntity?.apply {

            // The id comes from the card currently shown by the base class. The recording file is
            // attached only when mp3Path is not blank, and null is passed otherwise. The outcome
            // arrives on uploadPracticeLogResult.
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mCurrentData.id,
                this.evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                this.totalScore,
                mGuid.checkGUID(),
                mRecordTime,
                if (this.mp3Path.isNullOrBlank()) null else File(this.mp3Path),
                category,
                accuracyScore,
                fluencyScore,
                integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun setResourceId() = mResourceId
    override fun setResourceCode() = mResourceCode

    override fun handleFinish() {
        super.handleFinish()
        // Once observers are removed, later updates of the shared log no longer reach this page.
        // The next resource is requested only when the host is an HwProcessActivity.
        mActivityViewModel.sentenceReadingPracticeLog.removeObservers(viewLifecycleOwner)
        (activity as? HwProcessActivity)?.nextResource(mResourceId)
    }
}
