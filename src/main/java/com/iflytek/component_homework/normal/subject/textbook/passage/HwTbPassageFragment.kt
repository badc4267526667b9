/*
 * Shows a textbook passage as a speaking card, loads its content through a shared
 * TextbookViewModel and uploads the scored reading. onCreate reads the jump params from the
 * arguments. onViewCreated subscribes to the sticky special-config event and observes two LiveData
 * streams: passage content fills the adapter, and the upload result either opens the result screen
 * or offers a retry. After each evaluation, handleEvaluatedResult stores the result and calls
 * submit. A failed upload is retried from that stored state.
 */
package com.iflytek.component_homework.normal.subject.textbook.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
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
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.LogFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwTbPassageFragment : AbsCommonSpeakingCardFragment() {

    private val mAdapter: PassageAdapter = PassageAdapter()
    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mResultEntity: EvaluateResultEntity? = null
    /**
     * These default to 0 or an empty code when the params are absent.
     */
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    /**
     * Duration of the latest evaluated recording, sent along with the upload and kept for
     * resubmits.
     */
    private var mRecordTime = 0

    override fun needProgressBar(): Boolean = true

    /**
     * The record folder depends on mResourceCode. Once handleResult replaces it with the server's
     * code, paths built afterwards use that value.
     */
    override fun recordFileParenPath(): String =
        HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "passage",
            mResourceCode
        )

    override fun supportAudioSpeedAdjustment(): Boolean = true

    override fun supportSpeechRecognition(): Boolean = false

    override fun showDetailScorePopWin(): Boolean = false

    override fun showPageIndex(): Boolean = false

    override fun getCardAdapter(): PassageAdapter = mAdapter

    override fun showTranslationHeader(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any fragment of the same activity asking for this class gets
        // the same instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideTextbookViewModelFactory())[TextbookViewModel::class.java]
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
    }

    private fun subscribeSpecialConfigMSG() {
        val observer = Observer<HwSpecialConfig> {
            CommonHelper.setCheckBox(this, it)
            // The speed control appears only when this fragment supports it and the config's
            // speech_speed is 1.
            showSpeechSpeed(supportAudioSpeedAdjustment() && it.speech_speed == 1)
        }
        // A sticky observer also receives the last config posted before this subscription.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until the content observer calls showContent or showError.
        showLoading()
        hideGlobeNextItemView()
        canSliding(false)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()
        // Retry passes the same four values read in onCreate back to setResourceParams.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        mViewModel.suPassageProcessing.observe(viewLifecycleOwner) {
            val success = it.success
            // A non-null success always wins. Only when it is null is the error logged and the
            // error view shown.
            if (success != null) {
                handleResult(success)
                return@observe
            }
            LogFactory.i(TAG, "init page fatal error:${it.error}")
            it.error?.run {
                debugToast()
            }
            showError()
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // On success the stored result is reported as submitted, and the params are flagged
            // for feedback and a right title before being handed to the result activity. The
            // current activity then finishes.
            it.success {
                mResultEntity?.run {
                    practiceDataSubmitSuccess(this)
                }
                mParams?.run {
                    supportFeedback = true
                    showRightTitle = true
                    HwTbPassageResultActivity.startPassageResultActivity(requireActivity(), mParams!!)
                    finishCurrentActivity()
                }
            }
            it.fail {
                // The dialog's action calls submit again, which resends the same stored result and
                // duration.
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun handleResult(successData: SuPassageContentEntity) {
        // The server's resource code overrides the one from the params.
        mResourceCode = successData.resourceCode
        setNewInstance(
            CommonSpeakingCardEntityWrapper(
                resourceCode = successData.resourceCode,
                entity = successData.entity.toMutableList()
            )
        )
        showContent()
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean) {
        // Stored before submitting so that a resubmit after a failed upload can reuse the result.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // Without a stored result nothing is uploaded.
        mResultEntity?.run {
            // resourceId is read from the params rather than mResourceId, and questionId is always
            // 0. The mp3 file is passed only for a non-blank path, otherwise null.
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mParams?.resourceId ?: 0,
                questionId = 0,
                evaluatedOriginResult,
                mp3Url, xmlUrl, renderedText, totalScore, guid = "".checkGUID(),
                mRecordTime, if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                category, accuracyScore, fluencyScore, integrityScore,
                StudyReportHelper.studyReport(this), topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    companion object {
        private const val TAG = "HwSuPassageFragment"
        private const val PARAMS = "params"
        /**
         * Stores the params under PARAMS, the key onCreate reads back. A fragment built without
         * this call has no params, and its ids fall back to 0.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbPassageFragment {
            val fragment = HwTbPassageFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
            return fragment
        }
    }
}
