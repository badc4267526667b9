/*
 * Shows a sentence-following practice screen for one homework resource, taking its ids from the
 * jump parameters in the fragment arguments. Entries arrive through the activity-scoped
 * TextbookViewModel's mixedShadowingLog and are handed to the base fragment. The base fragment
 * calls handleEvaluatedResult, which stores the result in mResultEntity and uploads it through
 * submit. The upload outcome comes back on uploadPracticeLogResult, which shows the evaluated view
 * or offers a retry that resubmits the same stored result. Finishing the last item opens the
 * result activity with the same parameters.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.mixed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.card.sentencefollowing.AbsMixedShadowingFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwTbMixedShadowingFragment : AbsMixedShadowingFragment ()  {

    companion object {
        private const val PARAMS = "params"

        /**
         * Parameters go in as a Serializable under the same key onCreate reads back; a fragment
         * built without them falls back to zero ids and an empty resource code.
         */
        fun newInstance(params: HwCommonJumpParams): HwTbMixedShadowingFragment = HwTbMixedShadowingFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
        }
    }

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTopicId = 0

    private var mGuid = ""
    private var mRecordTime = 0

    internal var mResultEntity: EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to requireActivity, so the ViewModel and its LiveData are shared with the host
        // activity and outlive this fragment's view.
        mViewModel = ViewModelProvider(
            requireActivity(), HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]
        mParams = arguments?.let {
            // API 33 and later use the typed overload; older versions cast with as?, so a value of
            // another type yields null rather than throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(PARAMS) as? HwCommonJumpParams
            }
        }

        // A missing parameter or field becomes 0 or "" through orZero and orEmpty.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mTopicId = mParams?.topicId.orZero()
        addResourceBarFlag(36)
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription. The speed control
        // is shown only when the base supports speed adjustment and speech_speed is 1.
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) { config ->
                CommonHelper.setCheckBox(this, config)
                val isSpeedType = supportAudioSpeedAdjustment() && config.speech_speed == 1
                showSpeechSpeed(isSpeedType)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        subscribeSpecialConfigMSG()

        mViewModel.mixedShadowingLog.observe(viewLifecycleOwner) {
            // A success payload goes to handleData; otherwise the error is passed to debugToast
            // and the error view replaces the content.
            it.success?.let { entity ->
                handleData(entity)
            } ?: run {
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // On success the stored result is shown as evaluated and reported to
            // practiceDataSubmitSuccess; nothing happens if no result is stored.
            it.success {
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            it.fail {
                // The retry action calls submit, which re-sends the same mResultEntity and
                // mRecordTime.
                showNetErrorDialog({ submit() })
            }
        }

        // Retry re-requests the resource by pushing the same ids back into the ViewModel.
        setRetryClick {
            mViewModel.setResourceParams(
                topicId = mTopicId,
                resourceCode = mResourceCode,
                resourceId = mResourceId,
                homeworkId = mHomeworkId
            )
        }
    }

    private fun handleData(entity: CommonSentenceFollowingEntityWrapper) {
        // The guid is kept so that every later upload from this screen carries it.
        mGuid = entity.guid
        setPracticeMode(1)
        setNewInstance(entity)
    }

    override fun initSelectedTypeData(selectedType: Int) {
        super.initSelectedTypeData(selectedType)

        // Type 2 keeps only the first entity, any other type keeps the rest
        mViewModel.mixedShadowingLog.value?.let {
            // The non-empty check keeps first() and subList from failing. With 4 entities, type 2
            // gives entity 0 alone and any other type gives entities 1 to 3; with a single entity,
            // any other type gives an empty list.
            if (!it.success?.entities.isNullOrEmpty()) {
                val data = it.success?.copy(
                    entities = if (selectedType == 2) {
                        mutableListOf(it.success?.entities!!.first())
                    } else {
                        it.success?.entities!!.subList(1, it.success?.entities!!.size)
                    }
                )
                setNewInstance(data!!)
            }
        }
    }

    /**
     * Recordings go under a path built from the user code, the fixed "sentence_following" segment
     * and the resource code.
     */
    override fun recordFileParenPath(): String =
        TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_following",
            mResourceCode
        )

    override fun handleEvaluatedResult(resultEntity: EvaluateResultEntity, recordTime: Int) {
        // Result and record time are stored before submit, so the retry dialog can resend them
        // later.
        mResultEntity = resultEntity
        mRecordTime = recordTime
        submit()
    }

    internal fun submit() {
        // Returns without uploading when no evaluation result is stored yet.
        mResultEntity ?: return
        // questionId comes from the base fragment's current item. mp3File is set only when the
        // local path is non-blank, otherwise null is passed.
        mViewModel.uploadSpeakingPracticeLog(
            resourceId = mResourceId,
            questionId = mCurrentData.index,
            evaluatedResult = mResultEntity!!.evaluatedOriginResult,
            mp3Url = mResultEntity!!.mp3Url,
            xmlUrl = mResultEntity!!.xmlUrl,
            evaluatedHtml = mResultEntity!!.renderedText,
            score = mResultEntity!!.totalScore,
            guid = mGuid,
            recordTime = mRecordTime,
            mp3File = mResultEntity!!.mp3Path?.takeIf { it.isNotBlank() }?.let { File(it) },
            category = mResultEntity!!.category,
            accuracyScore = mResultEntity!!.accuracyScore,
            fluencyScore = mResultEntity!!.fluencyScore,
            integrityScore = mResultEntity!!.integrityScore,
            topicId = mTopicId,
            homeworkId = mHomeworkId,
            newPath = true,
        )
    }

    override fun setLastNextItemClickEvent(): () -> Unit = {
        mParams?.let { params ->
            params.supportFeedback = true
            params.showRightTitle = true
            HwTbMixedShadowingResultActivity.startActivity(requireActivity(), params)
            finishCurrentActivity()
        }
    }
}
