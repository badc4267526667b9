/*
 * Runs the word speaking practice page on top of the shared card base fragment, with data held in
 * an activity-scoped view model. Jump params arrive through the arguments bundle built by
 * newInstance and are unpacked in onCreate. Once the view exists, the card behaviour is configured
 * and two streams are observed: loaded card data fills the pager or shows the error view, and the
 * upload outcome shows the scored view or offers a dialog that calls submit again. Each evaluated
 * recording flows from handleEvaluatedResult into submit and then to the view model. Tapping the
 * last card's button opens the result activity and closes this one.
 */
package com.iflytek.component_homework.normal.subject.word_study.word.speaking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.WordSentenceCardAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage

/**
 * Description  单词朗读页面
 */
class HwWSWordPracticeFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    /**
     * Stays null when the arguments hold no HwCommonJumpParams, and then the ids below keep their
     * zero or empty defaults.
     */
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mRecordTime: Int = 0
    /**
     * Copied from the loaded card data and sent with every practice upload.
     */
    private var mGuid: String = ""

    private val mCardAdapter = WordSentenceCardAdapter()
    private val mViewModel: HwWordStudyViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams()
    }

    private fun initParams() {
        // The safe cast yields null both for a missing key and for a value of another type.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        if (null != mParams) {
            mHomeworkId = mParams!!.homeworkId
            mResourceCode = mParams!!.resourceCode
            mResourceId = mParams!!.resourceId
            mTopicId = mParams!!.topicId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        showLoading()

        forbiddenGestureSlide()

        showLastNextItem()

        showNextItemOnlyPracticed()

        coverBackPressEvent()

        // Retrying asks the view model to load again with the same ids taken from the params.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }
    }

    private fun initData() {
        // A result without a success payload is treated as a failure and shows the error view.
        mViewModel.wordSpeakingProcessing.observe(viewLifecycleOwner) {
            it.success?.let { success ->
                handleResult(success)
            } ?: showError()
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Relies on the entity stored by handleEvaluatedResult, so nothing is shown if it
                // is null.
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            it.fail {
                // Retrying resends the same stored result, so the user does not need to record
                // again.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    /**
     * Keeps the latest evaluation so that both the success view and a retried upload can use it
     * after the network call returns.
     */
    internal var mResultEntity: EvaluateResultEntity? = null
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        // Does nothing until a result has been evaluated.
        mResultEntity?.let {
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = mCurrentData.id,
                evaluatedResult = it.evaluatedOriginResult,
                evaluatedHtml = it.renderedText,
                mp3Url = it.mp3Url,
                xmlUrl = it.xmlUrl,
                totalScore = it.totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                category = it.category,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        return {
            // Does nothing when the params are missing, and sets both flags on the same params
            // object before passing it to the result page.
            mParams?.let {
                it.supportFeedback = true
                it.showRightTitle = true
                HwWSWordPracticeResultActivity.startActivity(requireActivity(), it)
                finishCurrentActivity()
            }
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings go into a folder built from the stored user code, the literal "word" and the
        // resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "word", mResourceCode)
    }

    override fun getCardAdapter(): WordSentenceCardAdapter {
        return mCardAdapter
    }

    override fun setResourceCode(): String {
        return mResourceCode
    }

    override fun setResourceId(): Int {
        return mResourceId
    }

    override fun showDetailScorePopWin() = true

    override fun showPageIndex() = true

    override fun showTranslationHeader() = true

    override fun supportAudioSpeedAdjustment() = true

    override fun supportSpeechRecognition() = false

    companion object {
        private const val PARAMS = "params"

        /**
         * The params are stored as a Serializable under PARAMS, which lets initParams read them
         * back whenever the fragment is created from these arguments.
         */
        fun newInstance(params: HwCommonJumpParams): HwWSWordPracticeFragment {
            val fragment = HwWSWordPracticeFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
