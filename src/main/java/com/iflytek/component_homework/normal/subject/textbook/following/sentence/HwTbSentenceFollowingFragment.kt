/*
 * Runs the sentence-following exercise for a textbook homework item. Jump parameters come from the
 * fragment arguments, and the fragment shares a TextbookViewModel with its host activity. An
 * observer on the loaded sentence data either fills the screen and keeps its guid, or shows an
 * error with a retry. Each evaluated recording is stored and then uploaded through submit(). A
 * failed upload offers a dialog that calls submit() again with the same stored result. A sticky
 * special-config event decides whether the speech-speed control is shown.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.sentence

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.sentencefollowing.AbsSentenceFollowingFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * @Description :  教材跟读题 句子跟读
 */
class HwTbSentenceFollowingFragment : AbsSentenceFollowingFragment() {

    /**
     * Scoped to requireActivity(), so every fragment in the same activity gets this same ViewModel
     * instance.
     */
    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTopicId = 0

    /**
     * Set from each successfully loaded sentence log and sent with every practice upload.
     */
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(requireActivity(), factory).get(TextbookViewModel::class.java)

        // On API 33 and above the typed getSerializable is used. Older versions cast with as?, so
        // an argument of another type yields null.
        mParams = arguments?.run {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                getSerializable(PARAMS) as? HwCommonJumpParams
            }
        }
        // Without params, the ids fall back to 0 and the resource code to "".
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mTopicId = mParams?.topicId.orZero()

        addResourceBarFlag(36)
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before subscription. The speed
        // control is shown only when the fragment supports adjustment and speech_speed is 1.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
        .observeSticky(this){ config ->
            CommonHelper.setCheckBox(this,config)
            showSpeechSpeed(supportAudioSpeedAdjustment() && config.speech_speed == 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        coverBackPressEvent()

        subscribeSpecialConfigMSG()

        // Retry requests the resource again with the stored ids. The reply arrives through the
        // sentenceFollowingLog observer below.
        setRetryClick { mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId) }

        mViewModel.sentenceFollowingLog.observe(viewLifecycleOwner) { data ->
            val success = data.success
            if (success != null) {
                // The guid is saved before setNewInstance so that later submits carry it.
                mGuid = success.guid
                setNewInstance(success)
            } else {
                data.error?.debugToast()
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // On success only the stored evaluation is shown as submitted. A null
                // mResultEntity does nothing.
                mResultEntity?.let {
                    showEvaluatedView(it,success = true)
                    practiceDataSubmitSuccess(it)
                }
            }
            result.fail {
                // The retry reuses mResultEntity and mRecordTime, so a failed upload is resent
                // unchanged.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    /**
     * Keeps the latest evaluation so that the retry dialog can resubmit it.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int
    ) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit(){
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            val index = mCurrentData.index
            // A null or blank mp3Path sends no local file, while mp3Url is still passed.
            val mp3File = if (mp3Path.isNullOrBlank().not()) File(mp3Path) else null
            mViewModel.uploadSpeakingPracticeLog(mResourceId, index, it.evaluatedOriginResult,
                it.mp3Url, it.xmlUrl, evaluatedHtml = it.renderedText,
                score = it.totalScore, guid = mGuid, recordTime = mRecordTime, mp3File,
                it.category, it.accuracyScore,it.fluencyScore,it.integrityScore
                    , topicId = mTopicId, homeworkId = mHomeworkId)
        }
    }

    /**
     * 最后一个“下一题”点击事件
     */
    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        return {
            // Nothing happens when params are null. Otherwise the flags are set on the same params
            // object before it goes to the result screen.
            mParams?.let {
                it.supportFeedback = true
                it.showRightTitle = true
                HwTbSentenceFollowingResultActivity.startActivity(requireActivity(), it)
                //关闭自己
                finishCurrentActivity()
            }
        }
    }


    /**
     * Recordings are grouped per user and per resource code under the sentence_following folder.
     */
    override fun recordFileParenPath(): String {
        // 题目级别文件夹名称
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            userCode = SharedPreferenceStorage.userCode,
            "sentence_following",
            resCode = mResourceCode
        )
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * 数据传递统一 bundle 传参
         */
        fun newInstance(params: HwCommonJumpParams): HwTbSentenceFollowingFragment {
            return HwTbSentenceFollowingFragment().apply {
                val bundle = Bundle().apply {
                    // This literal key matches PARAMS, which onCreate reads.
                    putSerializable("params", params)
                }
                arguments = bundle
            }
        }
    }
}
