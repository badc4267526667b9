/*
 * Runs the picture-narration practice card on top of the shared narration fragment, uploads each
 * evaluated recording, and opens the result page once the upload succeeds. onCreate reads
 * CommonJumpParams from the arguments and gets a CjMapViewModel keyed to the host activity.
 * onViewCreated observes two streams from it: the loaded practice data, which fills the card, and
 * the upload result, which moves on to the result page or offers a retry. handleEvaluatedResult
 * stores the evaluation before calling submit, so a retry can send the same data again.
 */
package com.iflytek.component_cefrj.ui.practice.narration

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.card.narration.AbsCommonNarrationFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * 闯关练习-看图说话题
 */
class CjMapNarrationFragment : AbsCommonNarrationFragment() {

    /**
     * Starts from the jump params and is replaced by the loaded card's id in handleResult; submit
     * uploads against whichever value is current.
     */
    private var mResourceId = 0
    private var mResourceCode = ""
    private lateinit var mViewModel: CjMapViewModel
    private var mParams: CommonJumpParams? = null

    /**
     * Latest evaluation and its recording length, kept so the error dialog's retry can call submit
     * again without re-recording; submit does nothing while this is null.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): CjMapNarrationFragment {
            return CjMapNarrationFragment().apply {
                arguments = bundleOf(PARAMS to params)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mParams = getSerializable(PARAMS) as? CommonJumpParams
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        // Keyed to requireActivity(), so this fragment shares one CjMapViewModel instance with
        // anything else that uses it in the same activity.
        mViewModel = ViewModelProvider(
            requireActivity(),
            CjInjectorUtils.provideMapViewModel()
        ).get(CjMapViewModel::class.java)
        addResourceBarFlag(228)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showJumpActionView()
        // A successful load fills the card; a missing success logs the error and shows the error
        // view, whose retry resends the current id and code.
        mViewModel.resNarrationPractice.observe(viewLifecycleOwner) {
            it.success?.run {
                handleResult(this)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // supportFeedback is set to true on the shared params before they are handed over,
                // and the result activity reads it to choose what it shows; if mParams is null,
                // nothing opens and the activity stays.
                mParams?.apply {
                    supportFeedback = true
                    CjMapNarrationResultActivity.startCjMapNarrationResultActivity(
                        mActivity, this
                    )
                    finishCurrentActivity()
                }
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun beginProcessing() {
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    /**
     * The right-side view shows only when the data asks for the last grade, and the resource id
     * and code are overwritten so later uploads and record paths use the loaded values.
     */
    private fun handleResult(successData: CommonNarrationCardEntityWrapper) {
        mActivityCallback?.onRightViewVisible(
            if (successData.showLastGrade) View.VISIBLE else View.GONE
        )
        setNewInstance(successData)
        mResourceCode = successData.resourceCode
        mResourceId = successData.resourceId
    }

    override fun handleEvaluatedResult(entity: EvaluateResultEntity, recordDuration: Int) {
        mEntity = entity
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mEntity?.run {
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                1,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                "",
                totalScore,
                "".checkGUID(),
                mRecordTime,
                if (mp3Path.isNullOrBlank()) null else File(mp3Path),
                category
            )
        }
    }

    /**
     * Recordings go under a folder built from the user code, the "narration" segment and the
     * current resource code; before any data loads, that code comes from the params and may be
     * empty.
     */
    override fun recordFileParenPath(): String {
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "narration",
            mResourceCode
        )
    }

    override fun supportAudioSpeedAdjustment() = true
}
