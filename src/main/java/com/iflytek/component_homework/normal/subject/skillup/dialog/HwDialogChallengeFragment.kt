/*
 * Runs the dialog challenge on top of AbsCommonDialogChallengeFragment, sharing the host
 * activity's SkillUpViewModel. dialogProcessing delivers a card wrapper, which is handed to
 * setNewInstance. Each evaluated recording arrives through handleEvaluatedResult, is stored, and
 * submitResult uploads it. uploadPracticeLogResult then either lets the base class continue or
 * shows a retry dialog that calls submitResult again. When the base class reports processEnd, a
 * processingEnd event tells the activity to move to the result screen. Special config messages
 * from a sticky bus update a checkbox through CommonHelper.
 */
package com.iflytek.component_homework.normal.subject.skillup.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.msg.Event
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwDialogChallengeFragment : AbsCommonDialogChallengeFragment() {

    companion object {

        private const val TAG = "SuDialogChallengeFragment"
        private const val PARAMS = "params"

        /**
         * The params travel in the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwDialogChallengeFragment().apply {
                val args = Bundle()
                args.putSerializable(PARAMS, params)
                arguments = args
            }

    }

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mData: CommonDialogChallengeCardWrapper
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // requireActivity() as owner makes this the same view model the host activity observes for
        // processingEnd.
        mViewModel = ViewModelProvider(requireActivity(), factory)[SkillUpViewModel::class.java]

        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams

        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription, and it
        // stops delivering with this fragment's lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks for the same resource again, which makes dialogProcessing emit again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        showLoading()
        coverBackPressEvent()
        mViewModel.dialogProcessing.observe(viewLifecycleOwner) { twe ->
            twe.success?.also {
                // mData is lateinit, so submitResult can only run after this success branch has
                // set it.
                mData = it
                mGuid = it.guid
                setNewInstance(it)
                // The resource code from the loaded data replaces the one from the params, and
                // recordFileParenPath builds its folder from it.
                mResourceCode = it.resourceCode
            } ?: kotlin.run {
                twe.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${twe.error}")
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                continueProcessing()
            }
            // The retry dialog calls submitResult again, which resends the stored mResultEntity
            // and mRecordTime.
            it.fail {
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        // The result and duration are kept so that a failed upload can be resent without recording
        // again.
        mResultEntity = result
        mRecordTime = recordDuration
        submitResult()
    }

    internal fun submitResult() {
        mResultEntity?.also {
            // The card id comes from the item at the current position; for example, position 5
            // with 3 items gives null and falls back to 0.
            val cardId = mData.items.getOrNull(getCurrentPosition())?.id ?: 0
            // The mp3 file is attached only when a local path is present; otherwise null is
            // passed, along with the remote URLs.
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                cardId,
                it.evaluatedOriginResult,
                it.mp3Url,
                it.xmlUrl,
                it.renderedText,
                it.totalScore,
                mGuid,
                mRecordTime,
                if (it.mp3Path.isNullOrBlank()) null else File(it.mp3Path),
                category = it.category,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun processEnd() {
        super.processEnd()
        // Wrapping Unit in Event lets the activity's EventObserver handle the end signal once.
        mViewModel.processingEnd.value = Event(Unit)
    }

    override fun directQuit() {
    }

    override fun recordFileParenPath(): String {
        // Recordings go under a folder built from the user code, the "dialog" segment and the
        // current resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "dialog",
            mResourceCode
        )
    }

    override fun setInitType(): Int {
        return 3
    }
}
