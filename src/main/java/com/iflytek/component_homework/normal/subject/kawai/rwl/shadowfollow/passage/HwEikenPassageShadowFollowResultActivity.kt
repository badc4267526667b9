/*
 * Shows the shadow-follow passage result page that the practice fragment starts. initParams reads
 * the serialized jump parameters and builds this activity's own EikenRwlViewModel. initView sets
 * up retry and the right title. initData observes the result log and the remaining-attempt limit,
 * then issues the request. Tapping the right title reopens the practice through
 * HwEikenRwlContainer with isPracticed cleared.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.shadowfollow.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.debugToast

class HwEikenPassageShadowFollowResultActivity : CommonPassageResultPage() {

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mQType: Int = 0
    /**
     * Starts from the caller's showRightTitle and can only be switched off later by the attempt
     * limit.
     */
    private var mShowRightTitle: Boolean = false
    /**
     * Scoped to this activity, so it is a separate instance from the one the practice fragment
     * used in its own activity.
     */
    private lateinit var mViewModel: EikenRwlViewModel

    companion object {
        private const val PARAMS = "params"

        /**
         * Parameters go as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startEikenPassageShadowFollowActivity(activity: Activity, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenPassageShadowFollowResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)
        mQType = mParams?.questionType ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()

        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode,mResourceId)
        }

        coverDefaultRightTitleStrategy(mShowRightTitle)
        // Feedback stays off when params are missing.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        //监听练习结果数据
        mViewModel.passageShadowFollowResultLog.observe(this) { providers ->
            val success = providers.success
            when {
                success != null -> {
                    initContentView(success)
                }
                else -> {
                    providers.error?.let { debugToast(it) }
                    showError()
                }
            }
        }

        //监听剩余答题次数
        mViewModel.hwLimitNumberResult.observe(this){
            // Stays true only if it was already true and either there is no limit (hasLimit 0) or
            // attempts remain; for example, hasLimit 1 with limitNumber 0 hides it, while hasLimit
            // 0 with limitNumber 0 keeps it.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            //还有答题次数则可以再来一次
            showRightTitle(mShowRightTitle)
        }

        // Uses the same three identifiers as the retry handler.
        mViewModel.setResourceParams(mTopicId,mResourceCode, mResourceId)
    }

    override fun rightJumpAction() {
        // Without params nothing happens and the page stays open.
        mParams?.let {
            //重新作答
            it.isPracticed = false

            // Reuses the same params object, so the supportFeedback and showRightTitle flags set
            // by the practice page travel back with it.
            HwEikenRwlContainer.start(this, it)

            //关闭当前页面
            finishCurrent()
        }
    }
}
