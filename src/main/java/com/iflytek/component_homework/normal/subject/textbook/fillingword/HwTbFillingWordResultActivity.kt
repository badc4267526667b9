/*
 * Shows the result page of a textbook word-filling exercise on top of CommonFillingWordResultPage.
 * initParams reads the jump parameters from the intent, initView shows loading, and initData
 * observes TextbookViewModel before handing it the topic and resource identifiers. A practice log
 * fills the content, a failure shows the error view, and a limit result decides whether the
 * right-title jump back into the exercise stays visible.
 */
package com.iflytek.component_homework.normal.subject.textbook.fillingword

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.fillingword.CommonFillingWordResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwTbFillingWordResultActivity : CommonFillingWordResultPage() {

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mShowRightTitle: Boolean = false
    private lateinit var mViewModel: TextbookViewModel

    companion object {
        private const val PARAMS = "params"

        fun startResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbFillingWordResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        // The safe cast gives null when the extra is absent or of another type, so every field
        // below falls back to 0, an empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        showLoading()

        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
        // Retry sends the same identifiers that initData sends.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.fwPracticeResultLog.observe(this) {
            val success = it.success?.apply {
                initContentView(this)
            }
            // A null success counts as failure even when error is also null, and the error view is
            // then shown without a toast.
            if (success == null) {
                it.error?.debugToast()
                showError()
            }
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // This can only turn the title off. It stays on when it was allowed and either there
            // is no limit (hasLimit 0) or attempts remain. For example, hasLimit 1 with
            // limitNumber 0 hides it, and because mShowRightTitle is overwritten, later results
            // cannot bring it back.
            val showRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            mShowRightTitle = showRightTitle
            showRightTitle(showRightTitle)
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun rightJumpAction() {
        // With null params the tap does nothing; otherwise the exercise reopens with the same
        // params and this page finishes.
        mParams?.apply {
            HwTbFillingWordActivity.startFillingWordActivity(this@HwTbFillingWordResultActivity, this)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
