/*
 * Runs a textbook dialog-challenge step. onCreate reads the jump params from the arguments and
 * gets a TextbookViewModel scoped to the activity. onViewCreated then shows the dialog data that
 * the view model publishes. When the base class hands over an evaluated recording, the result is
 * stored and uploaded as a speaking practice log. A successful upload continues the flow, and a
 * failed one offers a retry that resubmits the same stored result.
 */
package com.iflytek.component_homework.normal.subject.textbook.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwTbDialogChallengeFragment : AbsCommonDialogChallengeFragment() {
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0

    private var mResourceId = 0

    private var mResourceCode: String = ""

    private var mHomeworkId = 0

    /**
     * Set only when dialogProcessing delivers a success, and submitResult reads it, so a result
     * must not be submitted before the dialog data has loaded.
     */
    private lateinit var mData: CommonDialogChallengeCardWrapper

    private var mGuid = ""

    /**
     * Kept after submission so the network-error retry can resend the same evaluation without
     * recording again.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mRecordDuration = 0

    private lateinit var mViewModel: TextbookViewModel

    override fun setInitType(): Int {
        return 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() shares this view model instance with anything else in the
        // same activity that asks for it through the same factory.
        mViewModel = ViewModelProvider(requireActivity(), HwInjectUtils.provideTextbookViewModelFactory()).get(TextbookViewModel::class.java)
        // If the arguments are missing or hold another type, the cast yields null, so the ids
        // below fall back to 0 and the resource code falls back to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // A sticky observer gets the last config posted even if it was posted before this
        // subscription, and it stops with this fragment's lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this, {
            CommonHelper.setCheckBox(this@HwTbDialogChallengeFragment, it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        setRetryClick {
            // Retry sends the ids taken from the arguments back to the view model.
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
        //分析数据
        mViewModel.dialogProcessing.observe(viewLifecycleOwner) {
            it.success?.let { dw ->
                mData = dw
                mGuid = mData.guid
                setNewInstance(dw)
                // The code returned by the loaded data replaces the argument value, so
                // recordFileParenPath builds its folder from it from then on.
                mResourceCode = mData.resourceCode
            } ?: run {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                continueProcessing()
            }
            it.fail {
                // The retry goes through submitResult, which reuses mResultEntity and
                // mRecordDuration.
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordDuration = recordDuration
        submitResult()
    }

    fun submitResult() {
        // Does nothing until handleEvaluatedResult has stored a result.
        mResultEntity?.let { result ->
            val audioFilePath = result.mp3Path
            // If the current position is outside items, nothing is uploaded. Instead a data error
            // is recorded, tagged with the class name and position, for example
            // "HwTbDialogChallengeFragment-5".
            mData.items.getOrNull(getCurrentPosition())?.let { data ->
                val questionId = data.id
                val recordDetail = result.evaluatedOriginResult
                val recordMp3Url = result.mp3Url
                val recordXmlUrl = result.xmlUrl
                val recordText = result.renderedText
                val score = result.totalScore
                val guid = mGuid
                val recordDuration = mRecordDuration
                // A null or blank local path sends no file, so only the remote URLs and scores
                // describe the recording.
                val recordFile = if (audioFilePath.isNullOrBlank()) null else File(audioFilePath)
                val category = result.category
                val accuracyScore = result.accuracyScore
                val fluencyScore = result.fluencyScore
                val integrityScore = result.integrityScore
                val homeworkId = mHomeworkId
                mViewModel.uploadSpeakingPracticeLog(mResourceId,
                    questionId,
                    recordDetail,
                    recordMp3Url,
                    recordXmlUrl,
                    recordText,
                    score,
                    guid,
                    recordDuration,
                    recordFile,
                    category,
                    accuracyScore,
                    fluencyScore,
                    integrityScore,
                    topicId = mTopicId,
                    homeworkId = homeworkId)
            } ?: CrashlyticsHelper.recordDataErrorException(this.javaClass.simpleName + "-" + getCurrentPosition(), "submitResult getData error.")
        }
    }

    override fun processEnd() {
        super.processEnd()
        // Wrapping Unit in Event lets observers of processingEnd treat the end of the flow as a
        // single signal.
        mViewModel.processingEnd.value = Event(Unit)
    }

    override fun recordFileParenPath(): String {
        // Recordings are stored per user code, under "dialog", then by resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "dialog", mResourceCode)
    }

    override fun directQuit() {
        // Overridden with an empty body, so calling directQuit on this fragment has no effect.
        return
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * Params are stored under PARAMS and read back with getSerializable in onCreate.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbDialogChallengeFragment {
            return HwTbDialogChallengeFragment().apply {
                arguments = bundleOf(
                    PARAMS to params
                )
            }
        }
    }

}
