/*
 * Runs a skill-up listening practice screen on top of AbsListeningFragment. Arguments supply the
 * resource, topic and homework ids, and the activity-scoped SkillUpViewModel delivers the practice
 * content, whose guid is kept for uploads. Each of the four upload hooks goes through
 * checkAndUpload, which plays the feedback sound, checks answers and submits the practice log. A
 * successful upload moves on to the next card, and a failure offers a dialog that calls submit
 * again. mViewModel is lateinit and only set in initArguments, so that must run before
 * onActivityCreated registers its observers.
 */
package com.iflytek.component_homework.normal.subject.skillup.listening

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuListeningFragment : AbsListeningFragment() {

    /**
     * Obtained through the activity's ViewModelProvider, so it is shared with the hosting activity
     * and anything else scoped to it.
     */
    private lateinit var mViewModel: SkillUpViewModel

    // 作答内容参数
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mParams: HwCommonJumpParams? = null
    /**
     * Taken from the latest successful listeningProcessing result. It stays empty until one
     * arrives, and submit sends whatever value it holds.
     */
    private var mGuid = ""

    companion object {

        private const val PARAMS = "params"

        /**
         * Stores params as a Serializable under PARAMS. initArguments reads it back with a safe
         * cast, so a missing or wrong-typed entry leaves every id at 0 and the resource code
         * empty.
         */
        fun newInstance(params: HwCommonJumpParams) = HwSuListeningFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // Sticky observation also delivers the last config posted before this view existed, and it
        // is bound to the fragment's lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                // 做题页面子类中复用的check函数，用于设置各个功能的开关逻辑
                CommonHelper.setCheckBox(this, it)
                // 复用语音调速的开关决定x1正常x2倍速按钮组的状态
                val showX2 = if (showSpeedRateView() == 0)
                    it.speech_speed == 1 else false
                // Because showSpeedRateView is fixed at 0 in this class, the speed buttons depend
                // only on speech_speed: 1 shows them and any other value hides them.
                showSpeechSpeed(showX2)
            }
    }

    override fun initArguments() {
        arguments?.run {
            mParams = getSerializable(PARAMS) as? HwCommonJumpParams
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
            mTopicId = mParams?.topicId ?: 0
            mHomeworkId = mParams?.homeworkId ?: 0
            // A missing level falls back to 1, which getAdapter turns into true for the adapter's
            // second argument.
            mListeningType = mParams?.level ?: 1
        }
        HwInjectUtils.provideSkillUpViewModelFactory().run {
            mViewModel = ViewModelProvider(requireActivity(), this)[SkillUpViewModel::class.java]
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        // Retry asks the view model for the same topic and resource again, and the answer comes
        // back through listeningProcessing below.
        setRetryClick {
            // 重试
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        mViewModel.listeningProcessing.observe(viewLifecycleOwner) {
            // On success the guid is saved before setNewInstance so that later submits carry it.
            // Otherwise the error is shown as a debug toast and the error page appears.
            if (it.success != null) {
                it.success?.run {
                    mGuid = guid
                    setNewInstance(this)
                }
            } else {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retrying from the dialog re-sends the log through submit without replaying the
                // sound or checking the answers again.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    /**
     * 跳转到练后详情页
     */
    override fun jump2Result() {
        // Nothing happens if params were never parsed. The flags are set on the same params object
        // that is handed to the result page, which reads supportFeedback and showRightTitle.
        mParams?.run {
            this.supportFeedback = true
            this.showRightTitle = true
            HwSuListeningResultActivity.startSuListeningResultAct(mActivity, this)
            finishCurrentActivity()
        }
    }

    override fun handleUploadDataSuccess() {
        // A correct answer advances automatically; otherwise showNextItem is called instead.
        if (isCurrentQuestionCorrect()) autoMoveNext() else showNextItem()
    }

    override fun uploadLongListeningUnFinishedResult() {
        checkAndUpload()
    }

    override fun uploadLongListeningFinishedResult() {
        checkAndUpload()
    }

    override fun uploadShortListeningFinishedResult() {
        checkAndUpload()
    }

    override fun uploadShortListeningUnFinishedResult() {
        checkAndUpload()
    }

    /**
     * checkAnswers runs before submit, and submit builds the upload data only when it is called.
     */
    private fun checkAndUpload() {
        playWhetherCorrectlySound()
        checkAnswers()
        submit()
    }

    fun submit() {
        mViewModel.uploadNoSpeakingPracticeLog1(
            mGuid, mResourceId, generateUploadResultData(),
            mTopicId, mHomeworkId
        )
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // The version comes from the first stored download record for this resource code, or 0
        // when there is none.
        val downloadResData = DBUtils.queryDownloadResData(mResourceCode)
        val version = if (downloadResData.isNotEmpty()) downloadResData[0].version else 0
        return CommonListeningCardAdapter(
            version,
            mListeningType == 1
        )
    }

    override fun showSpeedRateView() = 0

}
