/*
 * Runs an Eiken listening exercise inside a fragment, reading HwCommonJumpParams and a listening
 * type from its arguments. The question data comes from an EikenRwlViewModel scoped to the host
 * activity, so the fragment shares that model with the activity. Answers go through a
 * SubjectViewModel scoped to this fragment. Each of the four upload hooks calls uploadResult,
 * which grades the answer for types other than HW_TYPE_KAWAI_LISTENING_TEST and then calls submit.
 * On upload success handleUploadDataSuccess picks how to advance; on failure a dialog retries
 * submit. A sticky event bus message sets the check box and the speed control.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.listening

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenListeningFragment : AbsListeningFragment() {

    companion object {
        private const val PARAMS = "params"
        private const val LISTENING_TYPE = "listening_type"

        /**
         * 目前暂时支持 @see [kotlin.Int] 和 @see [com.iflytek.library_business.entity.HwCommonJumpParams]
         */
        fun newInstance(params: HwCommonJumpParams, listeningType: Int) =
            HwEikenListeningFragment().apply {
                // 数据拷贝
                arguments = Bundle().apply {
                    // 听力的类型
                    putInt(LISTENING_TYPE, listeningType)
                    // 保存HwCommonJumpParams
                    putSerializable(PARAMS, params)
                }
            }
    }

    /** 作答结果上传 接口 */
    private lateinit var mUploadViewModel: SubjectViewModel

    /** 一起走 viewModel */
    private lateinit var mViewModel: EikenRwlViewModel

    /** 答题记录的guid */
    private var mGuid = ""

    /** 答题记录的页面传递参数 */
    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The test type removes all resource bar flags; every other type adds flag 36.
        if (mType == HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST) {
            removeAllResourceBarFlag()
        } else {
            addResourceBarFlag(36)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 监听倍速设置的消息
        subscribeSpecialConfigMSG()

        // 初始化事件
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
    }

    private fun subscribeSpecialConfigMSG() {
        // 特殊的设置
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                // 显示倍速
                showSpeechSpeed(showSpeedRateView() == View.VISIBLE && it.speech_speed == 1)
            }
    }

    override fun initArguments() {
        // Falls back to 0 when the fragment has no arguments.
        mListeningType = arguments?.getInt(LISTENING_TYPE) ?: 0

        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mType = mParams?.questionType ?: 0

        // 初始化 viewModel
        val factory = HwInjectUtils.provideEikenRwlViewModelFactory()
        // Uses the activity as owner so this fragment gets the activity's EikenRwlViewModel
        // instance, not a new one.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(EikenRwlViewModel::class.java)

        // 初始化提交数据的 viewModel
        val uploadFactory = HwInjectUtils.provideSubjectViewModelFactory()
        mUploadViewModel = ViewModelProvider(this, uploadFactory).get(SubjectViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 中断当前的 事件分发
        coverBackPressEvent()

        // 有数据的动作和回调
        mViewModel.listeningPracticeLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                mGuid = success.guid.checkGUID()
                setNewInstance(success)
            } else {
                showError()
            }
        }

        // 上传练习记录之后的回调
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // A result can trigger both blocks only if it counts as both success and failure; the
            // retry dialog resubmits without grading again.
            it.success {
                handleUploadDataSuccess()
            }

            it.fail {
                showNetErrorDialog({ submit() })
            }
        }
    }

    private fun uploadResult() {
        // 非 118 题型才判对错并播放提示音
        if (mType != HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST) {
            playWhetherCorrectlySound()
            checkAnswers()
        }
        // 提交
        submit()
    }

    fun submit() {
        // Passes payload 1 so only the current card is rebound, not the whole list.
        mAdapter.notifyItemChanged(mCurrentIndex, 1)

        mUploadViewModel.uploadPracticeLogWithJson(mGuid, mResourceId, mCurrentData.index, generateUploadResultData(), mTopicId, mHomeworkId)
    }

    override fun jump2Result() {
        mParams?.let {
            // Turns on feedback and the right title in the shared params before they reach the
            // result page, which reads both flags.
            it.supportFeedback = true
            it.showRightTitle = true
            HwEikenListeningResultActivity.startEikenListeningResultAct(mActivity, it)
            finishCurrentActivity()
        }
    }


    /**
     * 上传数据
     *  1. 短录音的
     *  2. 完成
     */
    override fun uploadShortListeningFinishedResult() {
        uploadResult()
    }

    /**
     * 上传数据
     *  1. 短录音的
     *  2. 录音未完成
     */
    override fun uploadShortListeningUnFinishedResult() {
        uploadResult()
    }

    override fun handleUploadDataSuccess() {
        if (mType == HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST) {
            moveToNext()
        } else if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }

    /**
     * 上传数据
     *  1. 长录音的
     *  2. 录音未完成
     */
    override fun uploadLongListeningUnFinishedResult() {
        uploadResult()
    }

    /**
     * 上传数据
     *  1. 长录音的
     *  2. 录音完成
     */
    override fun uploadLongListeningFinishedResult() {
        uploadResult()
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // Uses the version of the first downloaded record for this resource code, or 0 when none
        // is stored. Example: for a test-type question the adapter gets false for both flags; for
        // another type with listening type 1 both are true.
        val version = DBUtils.queryDownloadResData(mResourceCode).let {
            if (it.isNotEmpty()) {
                it[0].version
            } else 0
        }
        return CommonListeningCardAdapter(version,
            mType != HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST && mListeningType == 1,
            mType != HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST)
    }

    override fun showPageIndex() = true

    override fun showSpeedRateView() = if (mType != HwPathUtils.HW_TYPE_KAWAI_LISTENING_TEST) View.VISIBLE else View.GONE


}
