/*
 * Shows the result of a reading-passage practice on top of a shared passage-result page. Jump
 * params arrive through the launching intent and are read in initParams, which also creates the
 * view model. initData observes the page data and the practice-limit result, then asks the view
 * model to load by topic id, resource code and resource id; retry sends that same request again.
 * The top-right "practice again" action appears only if the caller allows it and the limit result
 * permits it.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *@Description:英检段落结果页
 */
class HwEikenPassageResultActivity : CommonPassageResultPage() {

    companion object {
        private const val TAG = "SuPassageResultActivity"
        private const val PARAMS = "params"

        /**
         * 开启页面
         * @param activity 启动页面的上下文 Activity
         * @param params 跳转参数
         */
        fun startPassageResultActivity(activity: Activity, params: HwCommonJumpParams) {
            val startIntent = Intent()
            startIntent.setClass(activity, HwEikenPassageResultActivity::class.java)
            // Params travel as a Serializable extra under PARAMS and are read back in initParams.
            startIntent.putExtra(PARAMS, params)
            activity.startActivity(startIntent)
        }
    }

    /** vm类 */
    private lateinit var mViewModel: EikenRwlViewModel
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId: Int = 0
    private var mParams: HwCommonJumpParams? = null
    private var mShowRightTitle = false


    override fun initParams() {
        super.initParams()
        //初始化vm
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]

        // A missing or wrong-typed extra gives null, so every field below falls back to 0, an
        // empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        //是否展示右边"再练一次"
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry repeats the load that initData starts, so both success and error arrive through
        // the same observer.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        //右上角再次闯关功能， 策略：(1-没有购买，有作答次数 2-购买了，用作答次数>0)
        coverDefaultRightTitleStrategy(mShowRightTitle)
        //展示相关详情
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        //页面整体更新
        mViewModel.passageResultPageData.observe(this) {
            // Any result without a success value is treated as a failure and shows the error UI.
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                //展示异常UI
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
        //右上角再次闯关功能， 策略：(1-没有购买，有作答次数 2-购买了，用作答次数>0)
        mViewModel.hwLimitNumberResult.observe(this) {
            // With the flag true, hasLimit 1 and limitNumber 0 this gives false. Once it is false,
            // later emissions cannot set it back to true.
            mShowRightTitle = mShowRightTitle &&
                    (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
    }

    override fun freshEvent() {
        // Posts a parameterless event on this key so that its subscribers refresh.
        LiveEventBus.get("hw_msg_key_fresh_preview_detail", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Changes the shared params object in place before reopening the container with it,
            // then closes this page.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }
}
