/*
 * Shows the result page of a quick-answer practice. initParams reads the jump params that
 * startActivity put in the intent. initData then asks mViewModel to load data by resource id and
 * code, and shows the content or an error page with retry. rightJumpAction reopens
 * TBQuickAnsActivity with the same params.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.library_business.widget.result.quickanswer.CommonQuickAnswerResultPage
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 快速应答 - 结果页面
 */
class TBQuickAnsResultActivity : CommonQuickAnswerResultPage() {

    private val mViewModel: QuickAnsViewModel by viewModels()

    private var mLastGrade: Boolean = false

    /** 资源ID */
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    private var mParams: TBCommonJumpParams? = null

    override fun initParams() {
        super.initParams()

        showLoading()

        // If the extra is missing or of another type, the safe cast gives null, and the fields
        // below fall back to false, 0 and "".
        mParams = this.intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams

        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()

        // One flag, supportFeedback, drives both calls, and it is false when there are no params.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.practiceResultLog.observe(this) {
            it.success?.apply {
                initContentView(this)
            } ?: run {
                it.error?.debugToast()
                showError()
            }
        }

        // 数据加载
        mViewModel.setResourceData(mResourceId, mResourceCode)

        // 重新加载
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is posted on every resume, so listeners on this key get the id again after a return
        // from another screen.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBQuickAnsResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun rightJumpAction() {
        mParams?.apply {
            // These flags are changed on the params object itself before it is passed on.
            customRightTitle = true
            showTitle = false
            TBQuickAnsActivity.startActivity(this@TBQuickAnsResultActivity, this)
            finishCurrent()
        }
    }
}
