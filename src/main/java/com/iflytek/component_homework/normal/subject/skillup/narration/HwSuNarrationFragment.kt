/*
 * Shows a single reading-evaluation card and uploads its result. onCreate unpacks the
 * HwCommonJumpParams argument and takes the SkillUpViewModel owned by the host activity.
 * onViewCreated observes that model's processed resource, which becomes the card, and its upload
 * outcome, which either opens the result screen or offers a retry. When the base fragment reports
 * an evaluation, handleEvaluatedResult keeps it and submit sends it, and a retry reuses the kept
 * result. A sticky bus message supplies the special configuration that sets the default checkbox
 * and the speech-speed display.
 */
package com.iflytek.component_homework.normal.subject.skillup.narration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.card.narration.AbsCommonNarrationFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * <p>文件描述：巩固加强朗读评测页面<p>
 */
class HwSuNarrationFragment : AbsCommonNarrationFragment() {

    /**@title 资源id[resourceId]*/
    private var mResourceId = 0
    /**@title 作业id[mTopicId]*/
    private var mTopicId = 0
    /**@title 作业id[mHomeworkId]*/
    private var mHomeworkId = 0

    /**@title 资源code*/
    private var mResourceCode = ""

    private lateinit var mViewModel: SkillUpViewModel

    /**@title 参数Entity*/
    var mParams: HwCommonJumpParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance fills this argument; without it the ids fall back to 0 and the code to an
        // empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        // 获取ViewModel的实例
        val factory: ViewModelProvider.Factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // 使用activity对应的ViewModel实例
        mViewModel = ViewModelProvider(requireActivity(), factory)[SkillUpViewModel::class.java]
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // 设置资源栏标志
        addResourceBarFlag(228)
    }

    /**
     * <p>@描述：监听配置情况(设置默认按钮与语速展示)<p>
     *
     */
    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last configuration posted before this subscription, and
        // it is bound to this fragment's lifecycle.
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, { specialConfig ->
                // 设置默认按钮
                CommonHelper.setCheckBox(this, specialConfig)
                // 设置语速展示
                showSpeechSpeed(supportAudioSpeedAdjustment() && specialConfig.speech_speed == 1)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            // Re-triggers the same load the activity started in initData, so narrationProcessing
            // emits again.
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        // 处理返回时的网络错误提醒
        coverBackPressEvent()
        // 显示顶部跳转按钮
        showJumpActionView(true)
        subscribeSpecialConfigMSG()
        // 监听资源的预处理状态
        mViewModel.narrationProcessing.observe(viewLifecycleOwner, { result ->
            val success = result.success
            // Only a non-null success fills the card; any other outcome logs the error and shows
            // the error state.
            if (success != null) {
                handleResult(success)
            } else {
                LogFactory.i(TAG, "init page fatal error:${result.error}")
                showError()
            }
        })
        // 监听评测结果上传并作的返回处理
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                mParams?.let {
                    // The flags are set on the shared params object before it goes to the result
                    // screen, and then the current activity is finished.
                    it.supportFeedback = true
                    it.showRightTitle = true
                    HwSuNarrationResultActivity.startNarrationResultActivity(requireActivity(),
                        it)
                    finishCurrentActivity()
                }
            }
            it.fail {
                // Retrying calls submit, which resends the stored mEntity and mRecordTime.
                showNetErrorDialog({
                    submit()
                })
            }
        })
    }

    /**
     * 处理资源加载结果
     *
     * @param successData 成功预处理过的卡片数据
     */
    private fun handleResult(successData: CommonNarrationCardEntityWrapper) {
        setNewInstance(successData)
        // Takes the code from the loaded data, and recordFileParenPath then uses it for the
        // recording folder.
        mResourceCode = successData.resourceCode
    }

    /**
     * Kept after handleEvaluatedResult so that a retry after a failed upload can resend it without
     * recording again.
     */
    private var mEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0

    /**
     * 保存评测结果，上传评测结果数据
     */
    override fun handleEvaluatedResult(
        entity: EvaluateResultEntity,
        recordDuration: Int) {
        mEntity = entity
        mRecordTime = recordDuration
        submit()
    }

    /**
     * <p>@描述：上传评测数据<p>
     */
    fun submit() {
        // Does nothing until an evaluation has been stored.
        mEntity?.let {
            val mp3Path = it.mp3Path
            // A null or blank mp3Path sends no local file.
            val recordAudioFile = if (!mp3Path.isNullOrBlank()) File(mp3Path) else null
            mViewModel.uploadSpeakingPracticeLog(mResourceId,
                1,
                it.evaluatedOriginResult,
                it.mp3Url, it.xmlUrl,
                "",
                it.totalScore, // 总得分
                ("").checkGUID(),
                mRecordTime,
                recordAudioFile,
                it.category,
                topicId = mTopicId,
                homeworkId = mHomeworkId
            )
        }
    }

    override fun recordFileParenPath(): String {
        // Builds the folder from the stored user code, "narration" and mResourceCode, so once
        // loading finishes the code set in handleResult applies.
        return HwPathUtils.HW_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode,
            "narration",
            mResourceCode)
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }


    companion object {
        /**@title 数据传输时Intent的key*/
        private const val PARAMS = "params"

        /**
         * <p>@描述：创建实例<p>
         */
        fun newInstance(params: HwCommonJumpParams): HwSuNarrationFragment {
            val fragment = HwSuNarrationFragment()
            val args =
                Bundle()
            // Stored under the same PARAMS key that onCreate reads back.
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }
}
