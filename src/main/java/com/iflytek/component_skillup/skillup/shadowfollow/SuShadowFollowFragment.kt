/*
 * Runs one sentence-following practice screen: it reads jump parameters from its arguments, loads
 * the practice log through an activity-scoped view model, and uploads each evaluation result
 * through a shared common view model. `lazyInit` attaches the load observer and then requests the
 * data. A successful load stores the practiced flag and guid and passes the data to
 * `setNewInstance`. `handleEvaluatedResult` stores the result and duration before calling
 * `submit`, so the upload observer can show that stored result. The last item's click opens the
 * result screen and finishes the current activity.
 */
package com.iflytek.component_skillup.skillup.shadowfollow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.sentencefollowing.AbsSentenceFollowingFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import java.io.File

class SuShadowFollowFragment : AbsSentenceFollowingFragment() {
    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: CommonJumpParams): SuShadowFollowFragment {
            val fragment = SuShadowFollowFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    private val mViewModel: SuShadowFollowViewModel by activityViewModels()
    private var mResourceCode = ""
    private var mResourceType: Int = 0
    private var mResourceId = 0

    private lateinit var mCommonViewModel: SuResCommonViewModel

    /**
     * Comes from the loaded practice log and is sent with every upload from `submit`.
     */
    private var mGuid = ""

    /**
     * Comes from the loaded practice log and decides the right title unless the parameters set a
     * custom one.
     */
    private var mIsPracticed = false

    //评测结果实体类
    var mResultEntity: EvaluateResultEntity? = null

    //录音时长
    private var mRecordTime = 0

    private var mParams: CommonJumpParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCommonViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.provideCommonViewModelFactory()
        ).get(SuResCommonViewModel::class.java)
        mParams = arguments?.getSerializable(PARAMS) as CommonJumpParams
        // The resource fields keep their defaults (empty code, zero id and type) when no
        // parameters are present.
        if (mParams != null) {
            mResourceId = mParams!!.resourceId
            mResourceCode = mParams!!.resourceCode
            mResourceType = mParams!!.resourceType
        }
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // The upload result carries no entity, so the entity stored by
                // `handleEvaluatedResult` is shown; nothing is shown if it is still null.
                mResultEntity?.let { result ->
                    showEvaluatedView(result, true)
                    practiceDataSubmitSuccess(result)
                }
            }
            it.fail {
                // Retrying resends the same stored result and record time.
                showNetErrorDialog({
                    submit()
                })
            }
        }
        // Re-requesting the load gives the observer registered in `lazyInit` a fresh value to
        // handle.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun lazyInit() {
        mViewModel.shadowFollowPracticeLog.observe(viewLifecycleOwner) {
            val data = it.success
            if (data != null) {
                mIsPracticed = data.isPracticed
                mGuid = data.guid
                // A custom right title takes `showTitle` from the parameters instead of the
                // practiced flag.
                if (mParams?.customRightTitle == true) {
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mViewModel.rightTitleStatus.value = data.isPracticed
                }
                setNewInstance(data)
            } else {
                it.error?.debugToast()
                // A load with no success data shows the error view; the message is only passed to
                // `debugToast`.
                showError()
            }
        }

        // The request follows the observer so that the loaded value reaches it.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    /**
     * Recordings go under a per-user folder with a "sentence_following" segment keyed by the
     * resource code.
     */
    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_following",
            "${mResourceCode}"
        )
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        // Does nothing until a result has been stored.
        mResultEntity?.run {
            // A blank mp3 path is sent as a null file; otherwise it is passed as a local file.
            val parent = if (mp3Path.isNullOrBlank()) null else File(mp3Path)
            mCommonViewModel.uploadPracticeLog(
                mResourceId,
                mCurrentData.index,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid,
                mRecordTime,
                parent,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore
            )
        }
    }

    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        return {
            mParams?.let {
                // This marks the shared parameters object before it is handed to the result
                // activity.
                it.supportFeedback = true
                SuShadowFollowingResultActivity.startActivity(requireActivity(), it)
                finishCurrentActivity()
            }
        }
    }

    /**
     * The right title is hidden while processing and, when it ends, takes the value the load step
     * set.
     */
    override fun processingStatus(isBegin: Boolean) {
        mViewModel.rightTitleStatus.value = if (isBegin) false else if (mParams?.customRightTitle == true) mParams?.showTitle else mIsPracticed
    }

}
