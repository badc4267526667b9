/*
 * Shows the result of a submitted feedback. It reads a parcelable result entity from the launching
 * intent and shows its text and image, plus a button that closes the page. When the entity is
 * absent, the error view is shown instead.
 */
package com.iflytek.library_business.feedback.v2

import android.app.Activity
import android.content.Intent
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityFeedbackResultBinding
import com.iflytek.library_business.feedback.FeedbackSubmitTypeResultEntity
import com.iflytek.library_common.utils.loadImageWithUrl
import timber.log.Timber

/**
 * “问题与反馈-V2.0 结果页 ”
 */
class FeedbackResultActivity : BaseBindingActivity<BusActivityFeedbackResultBinding>() {

    companion object {
        private const val EXTRA_SUBMIT_TYPE_RESULT = "extra_submit_type_result"

        fun start(activity: Activity, entity:FeedbackSubmitTypeResultEntity) {
            Intent(activity, FeedbackResultActivity::class.java).run {
                putExtra(EXTRA_SUBMIT_TYPE_RESULT, entity)
                activity.startActivity(this)
            }
        }
    }

    /**
     * This stays null when the intent has no EXTRA_SUBMIT_TYPE_RESULT extra, and initView then
     * shows the error view.
     */
    private var entity: FeedbackSubmitTypeResultEntity? = null

    override fun keepScreenOn():Boolean = false

    override fun showTopBar() = true

    override fun initParams() {
        entity = intent.getParcelableExtra(EXTRA_SUBMIT_TYPE_RESULT)
    }

    override fun initView() {
        setTopBarTitle(R.string.bus_message)

        if (entity != null) {
            Timber.i("FeedbackResultActivity:initView:${entity?.toString()}")

            //设置文字
            mBinding.feedbackResultContent.text = entity?.content
            //加载图片
            val imageUrl = if(entity?.image.isNullOrEmpty()) "" else entity?.image!!

            loadImageWithUrl(
                this,
                imageUrl = imageUrl,
                imageView = mBinding.feedbackResultImage
            )

            mBinding.backHomeBtn.onClick {
                finishCurrent()
            }

            //显示内容
            showContent()
        }else {
            showError()
        }
    }
}
