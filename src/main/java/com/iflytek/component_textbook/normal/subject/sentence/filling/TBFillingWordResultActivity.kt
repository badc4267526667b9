/*
 * Shows the result page for a fill-in-word exercise, built on the shared result page base.
 * initParams reads the jump params from the intent and creates the SentenceViewModel. initView
 * shows the loading state and sets the feedback area and next-chapter button from those params.
 * initData registers an observer on fwPracticeResultLog, then passes the resource id and code to
 * the view model. The right-side action reopens the exercise, and the next-chapter action hands
 * the resource id to the next-chapter helper.
 */
package com.iflytek.component_textbook.normal.subject.sentence.filling

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.fillingword.CommonFillingWordResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class TBFillingWordResultActivity : CommonFillingWordResultPage() {
    private lateinit var mViewModel: SentenceViewModel

    private var mParams: TBCommonJumpParams? = null
    private var mLastGrade: Boolean = false
    private var mResourceId: Int = 0
    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"
        private const val TAG = "WordMeanSelectResultActivity"

        fun startResultActivity(activity: Activity, params: TBCommonJumpParams) {
            val mIntent = Intent(activity, TBFillingWordResultActivity::class.java)
            mIntent.putExtra(PARAMS, params)
            activity.startActivity(mIntent)
        }
    }

    override fun initParams() {
        super.initParams()
        // The as? cast gives null when the extra is missing or has another type, so the fields
        // below fall back to false, 0 and "".
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        val factory = TbInjectUtils.provideSentenceViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SentenceViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(mParams?.supportFeedback ?: false)
        // The button is hidden only when the params mark this as the last grade; missing params
        // count as not last.
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        super.initData()
        mViewModel.fwPracticeResultLog.observe(this) { result ->
            result.success?.let { initContentView(it) } ?: kotlin.run {
                LogFactory.i(TAG, "init page fatal error:${result.error}")
                result.error?.debugToast()
                showError()
            }
        }
        // The observer is registered before this call, so it receives any result posted in
        // response.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Retry repeats the same call with the same id and code.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        // This changes the params object itself, then reopens the exercise with it and closes this
        // page; nothing happens when the params are null.
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            TBFillingWordActivity.startActivity(this@TBFillingWordResultActivity, this)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts on every resume, with 0 when the params were missing.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        //启动下一节课流程
        TextbookNextChapterHelper.go(this, mResourceId)
    }
}
