/*
 * Shows the result page after a sentence tracking exercise. It reads launch params and a type from
 * the intent, then observes the dialog or passage result log from SentenceViewModel. A successful
 * result fills the content view, and anything else shows the error state. The right action
 * restarts the exercise, and the next chapter action hands the resource id to
 * TextbookNextChapterHelper. initView and initData depend on the fields that initParams fills.
 */
package com.iflytek.component_textbook.normal.subject.sentence.tracking

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage
import com.jeremyliao.liveeventbus.LiveEventBus

class TBSentenceTrackingResultActivity : CommonWordSentenceItemResultPage() {

    companion object {

        private const val PARAMS = "params"
        private const val TYPE = "type"

        /**
         * The entity goes in as an extra and is read back with getSerializableExtra, so it must
         * survive serialization.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams, type: Int) {
            val starter = Intent(activity, TBSentenceTrackingResultActivity::class.java)
            starter.putExtra(PARAMS, entity)
            starter.putExtra(TYPE, type)
            activity.startActivity(starter)
        }

    }

    private var mParams: TBCommonJumpParams? = null
    private lateinit var mViewModel: SentenceViewModel
    private var mLastGrade = false
    private var mResourceId = 0
    private var mResourceCode: String = ""
    private var mType: Int = 0

    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideSentenceViewModelFactory()
        )[SentenceViewModel::class.java]
        // If params are missing, these fall back to not last grade, resource id 0 and an empty
        // code.
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mType = intent.getIntExtra(TYPE, 0)
    }

    override fun initView() {
        super.initView()

        showDynamicPage(mParams?.supportFeedback ?: false)
        // On the last grade, the right title strategy and the next chapter button are both turned
        // off.
        coverDefaultRightTitleStrategy(!mLastGrade)
        showNextChapterButton(!mLastGrade)
    }

    override fun initData() {
        // type 1: dialog tracking, otherwise passage tracking
        if (mType == 1) {
            mViewModel.dialogTrackingResultLog
        } else {
            mViewModel.passageTrackingResultLog
        }.observe(this) {
            if (null != it.success) {
                initContentView(it.success!!)
            } else {
                showError()
            }
        }
        // This request is sent after the observer is attached, so its result reaches the page.
        // Retry repeats the same request.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        mParams?.let {
            // 重新训练
            TBSentenceTrackingActivity.startActivity(this, it, mType)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts the current resource id on every resume, including returns from other screens.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }
}
