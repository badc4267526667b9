/*
 * Drives an oral question-and-answer practice screen built on a shared question-answer base
 * fragment. It reads jump parameters from its arguments and shares CjMapViewModel with the host
 * activity. Question data arrives through resQAPractice, and upload outcomes arrive through
 * uploadPracticeLogResult. Each evaluated answer is cached in fields and sent by submit. A
 * successful upload moves on with next, while a failed one offers a dialog whose retry sends the
 * cached answer again. When every question is done, it opens the result activity and asks the host
 * to finish.
 */
package com.iflytek.component_cefrj.ui.practice.qa

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.questionanswer.AbsCommonQuestionAnswerFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * MapTask口头问答页面
 *
 */
class CjMapQAFragment : AbsCommonQuestionAnswerFragment() {
    /**
     * Obtained with requireActivity() as the owner, so this fragment shares one instance and its
     * LiveData with the host activity.
     */
    private lateinit var mViewModel: CjMapViewModel

    private var mParams: CommonJumpParams? = null
    /**
     * Latest evaluated answer, kept so a retry can resend it; while it is still null, submit does
     * nothing.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mResourceId = 0
    private var mQuestionId = 0
    private var mRecordTime = 0
    private var mResourceCode = ""
    /**
     * Empty until handleResult fills it from loaded data; it is always passed through checkGUID
     * before upload.
     */
    private var mGuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mParams = getSerializable(PARAMS) as? CommonJumpParams
            // Missing arguments or params leave the id at 0 and the code empty.
            mResourceId = mParams?.resourceId ?: 0
            mResourceCode = mParams?.resourceCode ?: ""
        }
        val factory = CjInjectorUtils.provideMapViewModel()
        mViewModel = ViewModelProvider(requireActivity(), factory).get(CjMapViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 不显示跳转RN页面按钮
        showJumpActionView()
        // A result without success data is treated as a failed page load and switches to the error
        // view.
        mViewModel.resQAPractice.observe(viewLifecycleOwner) {
            it.success?.let { successData ->
                handleResult(successData)
            } ?: run {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        // 监听提交结果
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // Advances the base fragment to the next question only after the server has
                // accepted the current answer.
                next()
            }
            it.fail {
                // 提交失败，展示网络异常弹框
                showNetErrorDialog({
                    // Resubmits whatever answer is cached at that moment, so a newer evaluation
                    // would replace the one that failed.
                    submit()
                })
            }
        }


        setRetryClick {
            // Uses the ids as they stand now, which may already have been replaced by
            // handleResult.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * 处理结果回调
     */
    private fun handleResult(successData: CommonQuestionAnswerCardEntityWrapper) {
        setNewInstance(successData)
        mGuid = successData.guid
        // Overwrites the ids taken from the arguments, so later uploads, the recording folder and
        // retries use the loaded resource.
        mResourceId = successData.resourceId
        mResourceCode = successData.resourceCode
        // The right-side button is shown only when the loaded data sets showLastGrade.
        mActivityCallback?.onRightViewVisible(if (successData.showLastGrade) View.VISIBLE else View.GONE)
    }


    /**
     * 录音评测开始, 我们需要关闭筛选按钮
     */
    override fun beginProcessing() {
        // Hidden while recording and evaluation run.
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    /**
     * 所有题目完成, 跳转结果页面进行展示
     */
    override fun allProcessingDown() {
        // With no params, nothing happens and the screen stays open.
        mParams?.let {
            // Sets the flag on the shared params object so the result page shows its dynamic
            // feedback part.
            it.supportFeedback = true
            CjMapQAResultActivity.startCjMapQAResultActivity(mActivity, it)
            mActivityCallback?.onActivityFinished()
        }
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int,
        isSkipped: Boolean
    ) {
        mResultEntity = evaluateResult;
        mRecordTime = recordDuration;
        mQuestionId = questionId;
        // isSkipped is not read, so every evaluated result is uploaded the same way.
        submit()
    }

    /**
     * 提交准备
     */
    fun submit() {
        mResultEntity?.let { evaluateResult ->
            // mp3文件路径
            val mp3Path = evaluateResult.mp3Path
            val recordFile =
                if (mp3Path.isNullOrBlank()) null else File(mp3Path)
            mViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = mQuestionId,
                evaluatedResult = evaluateResult.evaluatedOriginResult,
                mp3Url = evaluateResult.mp3Url,
                xmlUrl = evaluateResult.xmlUrl,
                evaluatedHtml = "",
                score = evaluateResult.totalScore,
                guid = mGuid.checkGUID(),
                recordTime = mRecordTime,
                mp3File = recordFile,
                category = evaluateResult.category
            )
        }
    }

    /**
     * 录音父路径文件夹
     */
    override fun recordFileParenPath(): String {
        // The folder depends on the user code, the fixed "qa" segment and the current resource
        // code.
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "qa",
            mResourceCode)
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "CjMapQAFragment"
        private const val PARAMS = "params"

        /**
         * Stores params under the same PARAMS key that onCreate reads back.
         */
        fun newInstance(params: CommonJumpParams): CjMapQAFragment {
            val instance = CjMapQAFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            instance.arguments = bundle
            return instance
        }
    }
}
