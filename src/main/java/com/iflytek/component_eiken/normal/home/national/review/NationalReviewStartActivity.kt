/*
 * Shows the entry screen of a national review, built from a review entity passed in the intent.
 * The page displays the entity's start text, which may be HTML, as the intro. It shows a
 * right-hand "last grade" title only when the entity says it was practiced, and tapping that title
 * opens the result page with feedback off. The start button opens the practice page and closes
 * this one. Without an entity the error page is shown.
 */
package com.iflytek.component_eiken.normal.home.national.review

import android.content.Intent
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityNationalReviewStartBinding
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewControlEntity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 询问弹框界面
 */
class NationalReviewStartActivity : BaseActivity() {

    companion object {

        private const val PARAM = "param"

        /**
         * 启动页面
         * @param activity BaseActivity
         * @param param EikenReviewControlEntity
         */
        fun startActivity(
            activity: BaseActivity, param: EikenReviewControlEntity
        ) {
            Intent(activity, NationalReviewStartActivity::class.java).apply {
                putExtra(PARAM, param)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private var mParam: EikenReviewControlEntity? = null

    /**
     * Inflated on first access, which happens inside initView when the content is bound.
     */
    private val mBinding by lazy {
        EikenActivityNationalReviewStartBinding.inflate(layoutInflater)
    }

    override fun initParams() {
        mParam = intent.getParcelableExtra(PARAM)
    }

    override fun initView() {
        super.initView()

        setTopBarTitle(R.string.eiken_kawai_review_title)
        setRightTitle(R.string.bus_last_grade)
        // When mParam is null, the whole block is skipped and showError runs instead.
        mParam?.run {
            showRightTitle(practiced)
            setRightTitleClickEvent {
                // Passing false turns off the feedback part of the result page when it is reached
                // from here.
                NationalReviewResultActivity.startActivity(this@NationalReviewStartActivity, this, false)
            }

            mBinding.startUpTv.text = this.startText.parseStrHtmlOrNormal()

            // The same entity is forwarded unchanged to the practice page, and this page then
            // finishes.
            mBinding.btnStart.setOnClickListener(ClickProxy({
                NationReviewPractiseActivity.startActivity(this@NationalReviewStartActivity, this)
                finishCurrent()
            }))

            showContent(mBinding.root)
        }?: showError()
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

}
