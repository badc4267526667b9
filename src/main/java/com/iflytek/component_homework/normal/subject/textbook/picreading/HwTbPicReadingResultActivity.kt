/*
 * Shows the result page for a picture-reading practice. initParams reads the jump params from the
 * intent and binds an activity-scoped TextbookViewModel. initView applies the right-title and
 * feedback flags and the retry click. initData subscribes to the result and limit LiveData, then
 * requests both through setResourceParams. The right-title action reopens the practice screen with
 * the same params and closes this page, and freshEvent posts a refresh message on the event bus.
 */
package com.iflytek.component_homework.normal.subject.textbook.picreading

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbPicReadingResultActivity : CommonWordSentenceItemResultPage() {

    companion object {

        private const val PARAMS = "params"

        /**
         * 跳转到该界面
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            Intent(activity, HwTbPicReadingResultActivity::class.java).also {
                it.putExtra(PARAMS, entity)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private var mShowRightTitle = false

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private var mTopicId = 0

    private lateinit var mViewModel: TextbookViewModel

    override fun initParams() {
        super.initParams()
        // A missing or wrongly typed extra leaves mParams null, so the ids default to 0 and "" and
        // the flags to false.
        intent.getSerializableExtra(PARAMS)?.also {
            mParams = it as? HwCommonJumpParams
        }
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        // A null success payload shows the error page instead of the results.
        mViewModel.picReadingResult.observe(this) {
            it.success?.also { res ->
                initContentView(res)
            } ?: run {
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // The title stays visible only if the params asked for it and either there is no limit
            // (hasLimit 0) or limitNumber is positive. For example, hasLimit 1 with limitNumber 0
            // hides it. Because the flag is ANDed with itself, once hidden it stays hidden for
            // later updates.
            mShowRightTitle = mShowRightTitle && (it.hasLimit==0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // Starts the load that feeds both observers above; the retry click repeats this same call.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        mParams?.apply {
            HwTbPicReadingActivity.startActivity(this@HwTbPicReadingResultActivity, this)
        }
        // finishCurrent runs even when mParams is null, so the page closes without opening the
        // practice screen.
        finishCurrent()
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }
}
