/*
 * Shows the listening result of a national review and lets the learner start the practice again
 * from it. It reads the review entity and a feedback flag from the launching intent. It then
 * writes the entity's eikenId into the view model and observes the view model's listening result
 * log. A result with a success payload is rendered and anything else shows the error page. The
 * right-hand action resets the entity's items, hands the entity to the practice screen and closes
 * this page.
 */
package com.iflytek.component_eiken.normal.home.national.review

import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewControlEntity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage

class NationalReviewResultActivity : CommonListeningResultPage() {

    companion object {

        private const val PARAM = "param"

        private const val SUPPORT_FEEDBACK = "supportFeedback"

        /**
         * 启动页面
         * @param activity BaseActivity
         * @param param EikenReviewControlEntity
         * @param supportFeedback Boolean
         */
        fun startActivity(
            activity: BaseActivity, param: EikenReviewControlEntity, supportFeedback: Boolean
        ) {
            Intent(activity, NationalReviewResultActivity::class.java).apply {
                putExtra(PARAM, param)
                putExtra(SUPPORT_FEEDBACK, supportFeedback)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private val mViewModel by viewModels<NationReviewViewModel>()

    /**
     * eiken id
     */
    private var mEikenId = 0

    private var mParam: EikenReviewControlEntity? = null

    private var mSupportFeedback = false

    /**
     * A missing or absent param gives id 0, and that 0 is still written to the view model's
     * eikenId.
     */
    override fun initParams() {
        mParam = intent.getParcelableExtra(PARAM)
        mEikenId = mParam?.eikenId ?: 0
        mSupportFeedback = intent.getBooleanExtra(SUPPORT_FEEDBACK, false)
        showCustomTitle = true
        mViewModel.eikenId.value = mEikenId
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(mSupportFeedback)
        // Retry writes the same id back into eikenId, so any reload comes from the view model
        // reacting to that write.
        setRetryClick {
            mViewModel.eikenId.value = mEikenId
        }
    }

    override fun initData() {
        // Each emission of the log replaces what is shown, and a null success part switches to the
        // error page instead of rendering.
        mViewModel.listeningResultLog.observe(this) {
            val success = it.success
            if (null != success) {
                success.resultType = 1

                initContentView(success)
            } else {
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        mParam?.run {
            // The first item's resourceId becomes currentResourceIndex, and every item gets
            // isCompleted 0 and currentSubjectIndex 1. For example, with items whose resourceIds
            // are 5 and 8, currentResourceIndex becomes 5 and both items are reset. With no items,
            // currentResourceIndex stays as it was.
            this.items.forEachIndexed { index, itemsBean ->
                if (0 == index) {
                    currentResourceIndex = itemsBean.resourceId
                }
                itemsBean.isCompleted = 0
                itemsBean.currentSubjectIndex = 1;
            }
            NationReviewPractiseActivity.startActivity(this@NationalReviewResultActivity, this)
            finishCurrent()
        }
    }
}
