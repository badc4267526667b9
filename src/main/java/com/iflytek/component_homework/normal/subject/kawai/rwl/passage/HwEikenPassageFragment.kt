/*
 * Shows a reading passage as a speaking card, records and scores the learner's reading, uploads
 * the result and then opens the result screen. onCreate reads the jump params and gets two view
 * models. onViewCreated observes the passage load, which fills the card through handleResult. When
 * the base class reports an evaluation, handleEvaluatedResult stores it and calls submit. The
 * upload observer then either opens the result activity or offers a retry of submit, so
 * mResultEntity and mRecordTime must stay set until the upload succeeds.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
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

class HwEikenPassageFragment :
    AbsCommonSpeakingCardFragment() {
    companion object {
        private const val TAG = "HwSuPassageFragment"
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable under PARAMS, and onCreate reads them back; without
         * them every id falls back to 0.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenPassageFragment {
            val fragment = HwEikenPassageFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mRecordTime = 0
    /**
     * Filled by handleResult once the passage loads; the retry callback and recordFileParenPath
     * both read it.
     */
    private var mResourceCode: String = ""

    /**
     * Holds the latest evaluation; submit does nothing while it is null, and a failed upload
     * retries with this same value.
     */
    var mResultEntity: EvaluateResultEntity? = null
    var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: EikenRwlViewModel
    private val mAdapter: PassageAdapter = PassageAdapter()
    private lateinit var mUploadViewModel: SubjectViewModel


    override fun needProgressBar(): Boolean {
        return true
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun showPageIndex(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return false
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun getCardAdapter(): PassageAdapter {
        return mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the upload result observed in onViewCreated belongs to this
        // screen alone.
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory() as ViewModelProvider.Factory
        ).get(SubjectViewModel::class.java)
        // shared with the hosting activity
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory() as ViewModelProvider.Factory
        ).get(EikenRwlViewModel::class.java)

        // The safe cast gives null when the argument is missing or has another type, and the ids
        // below then become 0.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams

        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get(
            "hw_msg_key_special_config",
            HwSpecialConfig::class.java
        ).observeSticky(this) {
            // Sticky observation also delivers a config posted before this subscription.
            CommonHelper.setCheckBox(this, it)
            // Both conditions must hold: a config with speech_speed 0 hides the speed control even
            // though adjustment is supported.
            showSpeechSpeed(
                supportAudioSpeedAdjustment() && it.speech_speed == 1
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry re-requests the passage with the current ids; before any successful load the
        // resource code is still its initial value.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        // Loading stays visible until passageProcessing emits, after which handleResult shows the
        // content or the error branch shows the error view.
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()

        mViewModel.passageProcessing.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                handleResult(data)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }


        // On success, the stored result goes to the base class first, then flags are set on the
        // params passed to the result activity. If mParams is null, the screen neither navigates
        // nor finishes.
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let {
                    practiceDataSubmitSuccess(it)
                }
                mParams?.let {
                    it.supportFeedback = true
                    it.showRightTitle = true
                    HwEikenPassageResultActivity.startPassageResultActivity(requireActivity(), it)
                    finishCurrentActivity()
                }
            }
            it.fail {
                // The retry calls submit again with the stored result and duration, so no new
                // recording is needed.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        mResourceCode = successData.resourceCode
        // The entity list is copied into a mutable list before it is handed to the card.
        val mCurrentData =
            CommonSpeakingCardEntityWrapper(resourceCode = successData.resourceCode,
                entity = successData.entity.toMutableList()
            )
        setNewInstance(mCurrentData)
        showContent()
    }

    /**
     * isSkipped is ignored, so every evaluation reported here is uploaded at once.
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
        mResultEntity?.let {
            val filePath = it.mp3Path
            // mCurrentData here is the inherited property, not the local of the same name in
            // handleResult.
            val id = mCurrentData.id
            val studyReport = StudyReportHelper.studyReport(it)
            // A blank local mp3 path sends null instead of a File, so only the URLs describe the
            // audio.
            mUploadViewModel.uploadSpeakingPracticeLog(
                mParams?.resourceId ?: 0,
                id,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                ("").checkGUID(),
                mRecordTime,
                if (filePath.isNullOrBlank()) null else File(filePath),
                it.category, it.accuracyScore, it.fluencyScore, it.integrityScore,
                studyReport, null, mTopicId, mHomeworkId
            )
        }
    }

    /**
     * Recordings go under a folder built from the user code, the "passage" segment and the current
     * resource code.
     */
    override fun recordFileParenPath(): String {
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "passage",
            mResourceCode
        )
    }

}
