/*
 * Shows the result page of a textbook translation exercise and lets the user start it again.
 * initParams reads the jump params from the intent and gets the TextbookViewModel, so it has to
 * run before initView and initData, which use those fields. initData observes the result log and
 * the submit-limit LiveData and then asks the view model to load, and retry sends the same request
 * again. The right-title action reopens the translation exercise with the same params and closes
 * this page.
 */
package com.iflytek.component_homework.normal.subject.textbook.je

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.commonseranswer.CommonUserAnswerResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbJeTranslationResultActivity : CommonUserAnswerResultPage() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, which is the key and type that
         * initParams reads back.
         */
        fun startJETResultActivity(activity: Activity, params: HwCommonJumpParams){
            val intent = Intent(activity,HwTbJeTranslationResultActivity::class.java)
            intent.putExtra(PARAMS,params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel : TextbookViewModel

    private var mParams: HwCommonJumpParams?= null
    private var mTopicId = 0
    private var mResourceCode = ""

    private var mResourceId = 0
    private var mHomeworkId = 0

    private var mShowRightTitle = false


    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra gives null, so the fields below fall back to 0, an
        // empty string and false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId?:0
        mResourceCode = mParams?.resourceCode?:""
        mViewModel = ViewModelProvider(this,HwInjectUtils.provideTextbookViewModelFactory()).get(TextbookViewModel::class.java)

        mResourceId = mParams?.resourceId?:0
        mHomeworkId = mParams?.homeworkId?:0

        mShowRightTitle = mParams?.showRightTitle?:false

    }

    override fun initView() {
        super.initView()
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback?:false)

        // Retry repeats the request from initData, so both observers receive fresh values and can
        // redraw the page or the title.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId,mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.jePracticeResultLog.observe(this){
            // A non-null success value fills the page; otherwise the error is only shown as a
            // debug toast and the error state replaces the content.
            if (it.success != null){
                initContentView(it.success)
            }else{
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this){
            // the right title stays only while it was requested and the submit limit is not used up
            mShowRightTitle = (mShowRightTitle && (it.hasLimit ==0 || it.limitNumber > 0))
            // The old value is part of the AND, so once the title is hidden it stays hidden for
            // later emissions, e.g. hasLimit=1 with limitNumber=0 turns true into false.
            showRightTitle(mShowRightTitle)
        }

        // The load starts only after both observers are registered, with the ids read in
        // initParams.
        mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId,mHomeworkId)
    }

    override fun rightJumpAction() {
        mParams?.let {
            HwTbJeTranslationActivity.startJeTranslationActivity(this,it)
        }
        // This page is finished right after the exercise starts, so going back from the exercise
        // does not land on the old result.
        finishCurrent()
    }

    override fun freshEvent() {
        // Posts a parameterless event on the fixed key, and any observer of that key can react to
        // it.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
