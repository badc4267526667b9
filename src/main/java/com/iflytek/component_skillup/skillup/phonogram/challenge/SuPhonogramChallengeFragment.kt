/*
 * Runs one phonogram challenge inside the activity and gets its content, recording and scoring
 * flow from AbsCommonPhonogramChallengeFragment. It loads data by calling
 * SuPhonogramViewModel.setResourceData and renders it when challengeLog emits. Each scored
 * recording is kept and uploaded through SuResCommonViewModel. A successful upload reports the
 * result to the base class and moves to the next item, and a failed one offers a retry that
 * resends the kept result. Both view models belong to the activity, so the fragment steers the
 * activity's right-title action through rightTitleStatus and ends the screen through
 * processingEnd.
 */
package com.iflytek.component_skillup.skillup.phonogram.challenge

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.phonogramchallenge.AbsCommonPhonogramChallengeFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import java.io.File

class SuPhonogramChallengeFragment : AbsCommonPhonogramChallengeFragment() {

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mViewModel: SuPhonogramViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private var mGuid = ""

    var mResultEntity: EvaluateResultEntity? = null

    private var mRecordTime = 0

    /**
     * Recordings go under the user's module path, in "phonogram" and then
     * "<resourceCode>/challenge". An empty code gives "/challenge".
     */
    override fun recordFileParenPath(): String {
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode,
            "phonogram",
            "$mResourceCode/challenge")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        val viewModelFactory = SuInjectorUtils.providePhonogramViewModelFactory()
        // Both view models are taken from the activity so their LiveData is shared with
        // SuPhonogramChallengeActivity.
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SuPhonogramViewModel::class.java)
        val commonViewModelFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel =
            ViewModelProvider(requireActivity(), commonViewModelFactory).get(SuResCommonViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        // When success is null, the error state is shown. Otherwise the right title is set, and
        // handleResult then overwrites it with isPracticed unless customRightTitle is true, so
        // showTitle wins only in that case.
        mViewModel.challengeLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                if (mParams != null && mParams!!.customRightTitle) {
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mViewModel.rightTitleStatus.value = success.isPracticed
                }
                handleResult(success)
            } else {
                showError()
            }
        }
        // On failure the dialog's retry calls submit() again with the stored mResultEntity and
        // mRecordTime, so nothing is re-recorded.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.apply {
                    this@SuPhonogramChallengeFragment.practiceDataSubmitSuccess(this@apply)
                }
                processingNext()
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
        // The first load and every retry make the same request, and challengeLog delivers the
        // result.
        mViewModel.setResourceData(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    private fun handleResult(successData: CommonSpeakingCardEntityWrapper) {
        // The guid is kept so each later upload is tied to this loaded challenge.
        mGuid = successData.guid
        setNewInstance(successData)
        if (mParams?.customRightTitle != true) {
            mViewModel.rightTitleStatus.value = successData.isPracticed
        }
        showContent()
    }

    override fun beginProcessing() {
        mViewModel.rightTitleStatus.value = false
    }

    /**
     * Result and duration are kept in fields so a retried submit() can resend them unchanged.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing until a result has been evaluated. mCurrentData is the current item held by the
     * base class.
     */
    fun submit() {
        mResultEntity?.apply {
            mCommonViewModel.uploadPhonogramChallengeLog(
                mResourceId,
                mCurrentData.id,
                this.evaluatedOriginResult,
                this.mp3Url,
                this.xmlUrl,
                this.renderedText,
                this.totalScore,
                mGuid,
                mRecordTime,
                if (mp3Path.isNullOrBlank()) {
                    // A null or blank mp3Path sends no audio file.
                    null
                } else {
                    File(mp3Path)
                },
                this.category,
                this.accuracyScore,
                this.fluencyScore,
                this.integrityScore)
        }

    }

    /**
     * The activity reacts by opening the result screen and finishing.
     */
    override fun processingFinished() {
        mViewModel.processingEnd.value = true
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: CommonJumpParams): SuPhonogramChallengeFragment {
            return SuPhonogramChallengeFragment().apply {
                // Params travel in the arguments bundle, which onCreate reads back.
                arguments = Bundle().also {
                    it.putSerializable(PARAMS, params)
                }
            }
        }
    }
}
