/*
 * Runs a passage shadow-follow practice inside a host activity. It reads jump parameters from its
 * arguments and, once lazily initialised, loads the practice log through an activity-scoped
 * EikenRwlViewModel, keeping the log's guid. When the base class hands over an evaluation result,
 * the result and record duration are stored and uploaded through a fragment-scoped
 * SubjectViewModel. A successful upload opens HwEikenPassageShadowFollowResultActivity with the
 * same parameters and closes the current activity. A failed upload offers a retry that re-sends
 * the stored result.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.passage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.shadowfollow.AbsCommonPassageShadowFollowFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * 流程
 * 1.对外暴露传题方法,参数为 HwCommonJumpParams 对象
 * 2.获取试题
 * 3.跳转练习结果页
 */
class HwEikenPassageShadowFollowFragment : AbsCommonPassageShadowFollowFragment() {

    /**
     * Null when the arguments lack the key or hold another type; the id and code fields below then
     * fall back to 0 and "".
     */
    private var mParams: HwCommonJumpParams? = null

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel
    /**
     * Filled from the loaded practice log and sent with the upload; stays "" if submit runs before
     * that log arrives.
     */
    private var mGuid: String = ""
    /**
     * The last evaluation is kept so that a retry after a failed upload can resend it without
     * recording again.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores params as a Serializable argument under PARAMS, which is the only place onCreate
         * reads them from.
         */
        fun newInstance(params: HwCommonJumpParams) =
            HwEikenPassageShadowFollowFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams //获取资源相关参数

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

        // Owned by this fragment, so its upload-result LiveData lives only as long as the
        // fragment.
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        // Scoped to the activity rather than the fragment, so any other owner in that activity
        // asking for this class gets the same instance.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)

        //资源栏标记位组合
        addResourceBarFlag(36)
    }

    /**
     * 功能描述 : 订阅特殊控制消息
     *
     */
    private fun subscribeSpecialConfigMSG() {
        // observeSticky hands over the last posted config at subscription, so a config sent before
        // this view existed still applies; the !! throws if null was posted.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(viewLifecycleOwner, { hwSpecialConfig ->
                //处理 配置
                CommonHelper.setCheckBox(this, hwSpecialConfig!!)
                // True only when the base class supports speed adjustment and speech_speed is 1;
                // for example, speech_speed 2 or no support both give false.
                val speedSpeed = if (supportAudioSpeedAdjustment()) hwSpecialConfig.speech_speed == 1 else false
                //实时对外回调通知播放速度状态
                showSpeechSpeed(speedSpeed)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry re-issues the request with the same topic, code and id read in onCreate.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        //拦截物理返回事件
        coverBackPressEvent()

        subscribeSpecialConfigMSG()

        //提交相关监听交互
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { res ->
            res.success {
                // The success callback to the base class runs only if a result was stored, which
                // is the case after the first evaluation.
                mResultEntity?.let { practiceDataSubmitSuccess(it) }
                mParams?.let {
                    //设置跳转动作
                    setJumpAction()
                    endProcessing()

                    // These flags travel to the result activity, which reads them to enable
                    // feedback and the right title.
                    it.supportFeedback = true
                    it.showRightTitle = true

                    //跳转结果页
                    HwEikenPassageShadowFollowResultActivity.startEikenPassageShadowFollowActivity(
                        requireActivity(),
                        it
                    )
                    //与此同时需要关闭当前页面
                    finishCurrentActivity()
                } ?: run {
                    // Without params the result page cannot be opened, so the error state is shown
                    // instead.
                    showError()
                }
            }

            res.fail {
                // Retrying calls submit again, which sends the stored result and duration
                // unchanged.
                showNetErrorDialog({ submit() })
            }
        }
    }

    //懒加载
    override fun lazyInit() {
        // Registered only in lazyInit, so the practice log is consumed once the base class decides
        // to initialise; a null success shows the error state.
        mViewModel.passageShadowFollowPracticeLog.observe(viewLifecycleOwner) { providers ->
            val success = providers.success
            when {
                success != null -> {
                    mGuid = success.guid
                    setNewInstance(success)
                }
                else -> {
                    providers.error?.let { debugToast(it) }
                    showError()
                }
            }
        }
    }

    //录音文件父路径
    override fun recordFileParenPath(): String {
        // Recordings are grouped under the current user code, the "shadow_follow" folder and the
        // resource code.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode, "shadow_follow", mResourceCode)
    }

    //内部数据提交
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        // Stored before submitting so that the retry dialog and the success handler reach the same
        // result.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    //数据提交
    fun submit() {
        // Does nothing when no evaluation has been stored yet.
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            val studyReport = StudyReportHelper.studyReport(it)

            mUploadViewModel.uploadSpeakingPracticeLog(
                resourceId = mResourceId,
                questionId = 1,
                evaluatedResult = it.evaluatedOriginResult,
                mp3Url = it.mp3Url,
                xmlUrl = it.xmlUrl,
                evaluatedHtml = it.renderedText,
                score = it.totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                mp3File = mp3Path?.let { path ->
                    if (path.isNotBlank()) {
                        // A null or blank mp3Path yields no file, so only the URLs are sent.
                        File(path)
                    } else {
                        null
                    }
                },
                category = it.category,
                accuracyScore = it.accuracyScore,
                fluencyScore = it.fluencyScore,
                integrityScore = it.integrityScore,
                studyReport = studyReport,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }
}
