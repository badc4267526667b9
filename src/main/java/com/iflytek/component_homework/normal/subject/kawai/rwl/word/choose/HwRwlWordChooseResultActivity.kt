/*
 * Shows the result page of a word-choice practice. It reads the jump parameters from its intent
 * and fills the inherited result page from the word-select record that an EikenRwlViewModel
 * publishes. It also hides the right title once the practice-limit result shows no attempts left.
 * initView and initData rely on the ids and the view model set up in initParams. The right-title
 * action restarts the practice through HwEikenRwlContainer.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.word.choose

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.wordselect.CommonWordSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlWordChooseResultActivity : CommonWordSelectResultPage() {

    companion object {
        private const val PARAMS: String = "params"
        fun startActivity(activity: Activity, params: HwCommonJumpParams) {
            val i = Intent(activity, HwRwlWordChooseResultActivity::class.java).apply {
                putExtra(PARAMS, params)
            }
            activity.startActivity(i)
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private lateinit var mViewModel: EikenRwlViewModel
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mHomeworkId: Int = 0
    private var mTopicId: Int = 0
    private var mShowRightTitle: Boolean = false
    override fun initParams() {
        super.initParams()
        // as? yields null when the extra is absent or of another type; every field below then
        // falls back to 0, an empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideEikenRwlViewModelFactory()).get(EikenRwlViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mShowRightTitle = mParams?.showRightTitle?:false
    }

    override fun initView() {
        super.initView()
        // Retry repeats the same request with the topic id, resource code and resource id, and its
        // answer comes back through the observer in initData.
        setRetryClick({ mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId) })
        showLoading()
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.wordSelectResultLog.observe(this) {
            // A non-null success fills the page; otherwise any error text is only shown as a debug
            // toast before the error view is shown.
            if (it.success != null) {
                initContentView(it.success)
            } else {
                it.error?.let { str ->
                    debugToast(str)
                }
                showError()
            }
        }

        // Only keep the right title when practice attempts are unlimited or some remain
        mViewModel.hwLimitNumberResult.observe(this) {
            // The flag can only be cleared here, never set: with hasLimit 1 and limitNumber 0 it
            // becomes false, and it stays false for later emissions even if limitNumber rises.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId)
    }

    override fun rightJumpAction() {
        val params = mParams
        if (params != null) {
            // The params object read from the intent is changed in place before it is handed to
            // the container; when it was missing, nothing happens.
            params.isPracticed = false
            HwEikenRwlContainer.start(this, params)
            finishCurrent()
        }
    }

    override fun freshEvent() {
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

}
