/*
 * Shows the writing-practice result page for one textbook resource. startActivity passes
 * serialized jump params, which initParams reads before initData uses them. initData fetches the
 * practice log, shows its engine picture and passes its engine result to the view model. The view
 * model's writingResultData then fills the page or shows an error, and retry fetches the log
 * again.
 */
package com.iflytek.component_textbook.normal.subject.writing

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.CommonWritingResultEntity
import com.iflytek.library_business.widget.result.writing.CommonWritingResultPage
import com.iflytek.library_common.net.KResult
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 作文结果页面
 */
class TBWritingResultActivity : CommonWritingResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mEnginePic = ""

    private lateinit var mViewModel: WritingViewModel

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBWritingResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()
        showLoading()
        val factory = TbInjectUtils.provideWritingViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(WritingViewModel::class.java)

        // If the extra is missing or of another type, mParams stays null, so the id becomes 0, the
        // code "", and the dynamic page is shown.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // A null lastGrade counts as false, so the dynamic page is hidden only when lastGrade is
        // true.
        mShowDynamicPage = !(mParams?.lastGrade ?: false)
    }

    override fun initView() {
        super.initView()
        showNextChapterButton(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.setResourceData(mResourceId, mResourceCode)
        // Receives the data that loadData produces in getWritingLog; with no success entity it
        // shows the error text, or "" when none is given.
        mViewModel.writingResultData.observe(this, Observer {
            val success: CommonWritingResultEntity? = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError(it.error ?: "")
            }
        })
        getWritingLog()

        setRetryClick {
            getWritingLog()
        }
    }

    private fun getWritingLog() {
        // Any result other than KResult.Success shows the default error, from which the retry
        // click calls this again.
        mViewModel.fetchWritingTopicPracticeLog(mResourceId).observe(this, Observer {
            if (it is KResult.Success) {
                mEnginePic = it.data.engine_pic
                setWritingPicture(mEnginePic)
                mViewModel.loadData(it.data.engine_result)
            } else {
                showError()
            }
        })
    }

    override fun rightJumpAction() {
        mParams?.let {
            // Clears supportFeedback on the shared params before reopening the writing page;
            // nothing happens when the params are null.
            it.supportFeedback = false
            TBTopicWritingActivity.startWritingActivity(this, it, true)
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        // Posts the resource id on every resume, not just the first.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
