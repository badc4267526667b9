/*
 * Runs a narration practice screen: it loads a narration card through an activity-scoped view
 * model, shows it, and uploads a practice log once a recording has been evaluated. Launch
 * parameters arrive as a serializable argument and are read in onCreate. Card data flows from
 * resPractice into handleResult, which keeps the resource code and id used later by
 * recordFileParenPath and submit. The evaluation result is cached so that a failed upload can be
 * retried through submit. A successful upload opens the result screen and finishes the current
 * activity.
 */
package com.iflytek.component_skillup.skillup.narration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.card.narration.AbsCommonNarrationFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class SuNarrationFragment : AbsCommonNarrationFragment() {

    /**
     * Resource code of the last loaded card; it stays empty until resPractice delivers, so the
     * record path uses an empty segment before then.
     */
    private var mResourceCode = ""
    private var mResourceId = 0

    private lateinit var mViewModel: SuNarrationViewModel

    private lateinit var mCommonViewModel: SuResCommonViewModel

    // 保存评测结果实体
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    var mParams: CommonJumpParams? = null

    companion object {
        private const val TAG = "SuNarrationFragment"
        private const val PARAMS = "params"

        /**
         * Params are stored under PARAMS as a Serializable, and onCreate reads them back.
         */
        fun newInstance(params: CommonJumpParams) = SuNarrationFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAMS, params)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast leaves mParams null when the argument is missing or of another type;
            // every later mParams?. block then does nothing, including the navigation after a
            // successful upload.
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
        }
        val factory = SuInjectorUtils.provideNarrationViewModelFactory()
        // Because the scope is requireActivity(), other fragments in the same activity that use
        // this factory and class get this same view model instance.
        mViewModel =
            ViewModelProvider(requireActivity(), factory).get(SuNarrationViewModel::class.java)

        val commonViewFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(
            requireActivity(),
            commonViewFactory
        ).get(SuResCommonViewModel::class.java)

        addResourceBarFlag(228)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        showJumpActionView()
        // On failure the error is logged and the error view is shown; the retry click set below
        // asks for the resource again using the ids from mParams.
        mViewModel.resPractice.observe(viewLifecycleOwner, Observer {
            it.success?.let { res ->
                handleResult(res)
                // 自定义右侧标题时按参数显示，否则按上次成绩显示
                mViewModel.rightTitleStatus.value =
                    if (mParams?.customRightTitle == true) mParams?.showTitle else res.showLastGrade
            } ?: kotlin.run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        })

        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                mParams?.apply {
                    supportFeedback = true
                    // 跳转结果页
                    SuNarrationResultActivity.startSuNarrationResultActivity(
                        requireActivity(),
                        this
                    )

                    //关闭当前页
                    finishCurrentActivity()
                }
            }
            // The retry calls submit again, which resends the cached mEntity and mRecordTime
            // without re-recording.
            it.fail {
                showNetErrorDialog({ submit() })
            }
        })

        setRetryClick {
            mParams?.apply {
                mViewModel.setResourceParams(resourceId, resourceCode)
            }
        }
    }

    override fun beginProcessing() {
        // Hides the right title while an evaluation is in progress.
        mViewModel.rightTitleStatus.value = false
    }

    private fun handleResult(successData: CommonNarrationCardEntityWrapper) {
        setNewInstance(successData)

        mResourceCode = successData.resourceCode
        mResourceId = successData.resourceId
    }

    /**
     * Both values are cached before submit reads them, so a retry from the network error dialog
     * uses the same result.
     */
    override fun handleEvaluatedResult(entity: EvaluateResultEntity, recordDuration: Int) {
        mEntity = entity
        mRecordTime = recordDuration

        submit()
    }

    /**
     * Does nothing while mEntity is null. questionId is fixed at 1 and evaluatedHtml is sent
     * empty.
     */
    internal fun submit() {
        mEntity?.run {
            val mp3Path = mp3Path
            val xml = evaluatedOriginResult
            val mp3Url = mp3Url
            val xmlUrl = xmlUrl
            val totalScore = totalScore


            val sessionId = "".checkGUID()

            // A null or blank local path gives a null file, so only the mp3 and xml URLs are
            // uploaded.
            val file = if (mp3Path.isNullOrBlank()) null else File(mp3Path)

            mCommonViewModel.uploadPracticeLog(
                mResourceId,
                questionId = 1,
                evaluatedResult = xml,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = "",
                score = totalScore,
                guid = sessionId,
                recordTime = mRecordTime,
                mp3File = file,
                category = this.category
            )
        }
    }

    /**
     * Builds the recording directory from the stored user code, a fixed "narration" segment and
     * the current mResourceCode.
     */
    override fun recordFileParenPath(): String {
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "narration",
            mResourceCode
        )
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }
}
