/*
 * Runs the phonogram challenge step of the skill-up flow. Jump params arrive in the arguments, and
 * their ids feed a `SkillUpViewModel` shared with the hosting activity. Each loaded question set
 * is shown, and each evaluation is kept and uploaded as a practice log; the next item is processed
 * only after the upload succeeds. When processing ends, the params are flagged for feedback and a
 * right title, and the result activity is started. `onCreate` must create `mViewModel` before
 * `onViewCreated` observes it.
 */
package com.iflytek.component_homework.normal.subject.skillup.phonogram.challenge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.phonogramchallenge.AbsCommonPhonogramChallengeFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class HwSuPhonogramChallengeFragment : AbsCommonPhonogramChallengeFragment() {
    private var mParams: HwCommonJumpParams? = null
    private var mRecordTime = 0
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mGuid = ""

    /**
     * Scoped to the hosting activity through `requireActivity()`, so every fragment in that
     * activity gets the same instance and the same LiveData.
     */
    private lateinit var mViewModel: SkillUpViewModel

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go into the arguments `Bundle` so they come back after the fragment is
         * recreated; `onCreate` reads them under the same `PARAMS` key.
         */
        fun newInstance(params: HwCommonJumpParams): HwSuPhonogramChallengeFragment {
            val fragment = HwSuPhonogramChallengeFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel =
            ViewModelProvider(
                requireActivity(),
                HwInjectUtils.provideSkillUpViewModelFactory()
            )[SkillUpViewModel::class.java]
        // With missing or mistyped arguments, `mParams` is null, the ids fall back to 0 and "",
        // and `processingFinished` does nothing.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        subscribeSpecialConfigMSG()
    }


    private fun subscribeSpecialConfigMSG() {
        // Sticky observation delivers the last posted `HwSpecialConfig` even if it was posted
        // before this fragment subscribed; it is bound to the fragment's lifecycle, not the
        // view's.
        LiveEventBus.get(
            "hw_msg_key_special_config",
            HwSpecialConfig::class.java
        ).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)
        }
    }

    /**
     * Recordings are grouped by user code, "phonogram" and the resource code, so this relies on
     * `onCreate` having set `mResourceCode`.
     */
    override fun recordFileParenPath(): String =
        HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode,"phonogram",mResourceCode)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry sends the same topic id and resource code to the view model again.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverBackPressEvent()
        mViewModel.phonogramChallengeProcessing.observe(viewLifecycleOwner) {
            // A null success payload counts as a failed load and shows the error state.
            it.success?.run {
                handleResult(this)
            } ?: kotlin.run {
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // The kept evaluation is reported before advancing, so the next item starts only after
            // a successful upload.
            it.success {
                mResultEntity?.run {
                    practiceDataSubmitSuccess(this)
                }
                processingNext()
            }
            it.fail {
                // Retrying from the dialog resubmits the stored `mResultEntity` and duration, so
                // nothing is recorded again.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // The guid is kept and sent with every later practice-log upload for this set.
        mGuid = successData.guid
        setNewInstance(successData)
        showContent()
    }

    override fun supportAudioSpeedAdjustment(): Boolean  = false

    /**
     * Holds the latest evaluation so that `submit` can be repeated after a network failure.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    private fun submit() {
        // Nothing is uploaded until an evaluation has arrived.
        mResultEntity?.run {
            val path = mp3Path
            // A blank `mp3Path` such as "" sends `mp3File` as null, so only the URLs and scores
            // are submitted.
            mViewModel.uploadPhonogramPracticeLog(
                resourceId = mParams?.resourceId ?: 0,
                questionId = mCurrentData.id,
                evaluatedResult = evaluatedOriginResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = renderedText,
                score = totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                mp3File = if (path.isNullOrBlank()) null else File(path),
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun processingFinished() {
        mParams?.run {
            // These flags are set on the params object before it is passed on, so the result page
            // enables feedback and may offer the right-title action.
            this.supportFeedback = true
            this.showRightTitle = true
            HwSuPhonogramChallengeResultActivity.startPhChallengeResultActivity(
                requireActivity(),
                this
            )
            finishCurrentActivity()
        }
    }
}
