/*
 * Shows the dictation result page for the params passed in the intent, using its own
 * TextbookViewModel. initParams fills the ids and flags that initView and initData later read.
 * initData observes the result and limit-number LiveData and then requests the data. The right
 * title restarts the dictation and stays visible only if the params allowed it and the limit check
 * permits another try. freshEvent posts a message that asks the preview detail to refresh.
 */
package com.iflytek.component_homework.normal.subject.textbook.dictation

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbDictationResultActivity : CommonDictationResultPage() {
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mResourceCode = ""
    private lateinit var mViewModel: TextbookViewModel

    private var mResourceId: Int = 0
    private var mHomeworkId = 0
    private var mShowRightTitle = false

    companion object {
        private const val PARAMS = "params"
        fun startDictationResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbDictationResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        // A missing extra leaves the ids at 0, the code empty and both flags false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
        // Scoped to this activity, so it shares no LiveData with the dictation fragment's view
        // model.
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
            TextbookViewModel::class.java
        )
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        // supportFeedback is true when this page is opened from finishedAllPractice, and false by
        // default otherwise.
        showDynamicPage(mParams?.supportFeedback ?: false)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId,mHomeworkId)
        }
    }

    override fun initData() {
        mViewModel.dictationResult.observe(this){
            val data = it.success
            if (data != null) {
                initContentView(data)
            } else {
                it.error?.debugToast()
                showError()
            }
        }

        mViewModel.hwLimitNumberResult.observe(this) {
            // Once hidden, the title stays hidden. For example, hasLimit 1 with limitNumber 0
            // gives false, and later emissions cannot bring it back because they are ANDed with
            // the stored value.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        // This is the same call the retry click makes, and it runs after both observers are
        // attached.
        mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId,mHomeworkId)
    }

    override fun rightJumpAction() {
        // Opens a new dictation with the same params, which still carry both flags, and closes
        // this page; null params do nothing.
        mParams?.let {
            HwTbDictationActivity.startDictationActivity(this, it)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        // The post has no payload, so listeners on this key only learn that a refresh is wanted.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

}
