/*
 * Shows the result page of a fill-in-word exercise by extending a shared result page. initParams
 * reads the jump params from the intent and creates two view models. initData registers observers
 * and then asks the view model for the result, which either renders the content or shows the error
 * state. The right-title button reopens the exercise container with the same params, and
 * freshEvent broadcasts a refresh message over the event bus.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.word.filling

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.fillingword.CommonFillingWordResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenFillingWordResultActivity: CommonFillingWordResultPage() {


    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mResourceId = 0

    /**
     * Starts from the jump params and can later only be turned off by the limit result.
     */
    private var mShowRightTitle = false

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel

    companion object{
        private const val PARAMS = "params"

        /**
         * 启动填空练习结果页面
         */
        fun startResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenFillingWordResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }


    override fun initParams() {
        super.initParams()

        mViewModel = ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory()).get(
            EikenRwlViewModel::class.java)
        mUploadViewModel = ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory()).get(
            SubjectViewModel::class.java)

        // With missing params, the ids fall back to 0, the code to "" and every flag to false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId  = mParams?.homeworkId ?: 0

        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry sends the same request again, and its outcome reaches the observer set up in
        // initData.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }

        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }


    override fun initData() {
        super.initData()

        mViewModel.fillingWordResultLog.observe(this, Observer {
            // A null success means a failure: the error, if any, is shown as a debug toast and
            // then the error state appears.
            it.success?.let { result ->
                initContentView(result)
            } ?: run {
                it.error?.let { e ->
                    debugToast(e)
                }
                showError()
            }
        })

        mViewModel.hwLimitNumberResult.observe(this){
            // For example, true && (hasLimit 1, limitNumber 0) gives false; once false, the title
            // stays hidden.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // isPracticed is cleared before the container restarts, and this page then closes.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // Every subscriber to this key gets the parameterless refresh message.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
