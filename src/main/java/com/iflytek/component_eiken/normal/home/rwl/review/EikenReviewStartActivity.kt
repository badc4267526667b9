/*
 * Shows the opening screen of a review session, with the passed-in text rendered as HTML or plain
 * text. The start button hands control to EikenReviewController to open the next resource. The
 * controller holds the session state, so leaving by system back or the top-bar return clears it,
 * while starting keeps it for the screens that follow.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.content.Intent
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityReviewStartBinding
import com.iflytek.component_eiken.normal.home.rwl.review.result.EikenReviewResultActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class EikenReviewStartActivity : BaseActivity() {

    companion object {
        private const val START_UP_TEXT: String = "start_up_text"
        private const val PRACTICED: String = "practiced"

        /**
         * The practiced value later decides the last-grade entry: 1 shows it, and any other value
         * hides it.
         */
        fun startEikenReviewStartAct(activity: BaseActivity, practiced: Int, startupText: String) {
            val intent = Intent(activity, EikenReviewStartActivity::class.java)
            intent.putExtra(START_UP_TEXT, startupText)
            intent.putExtra(PRACTICED, practiced)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in initParams, so initView and initData must run after it, or reading it throws.
     */
    private lateinit var mBinding: EikenActivityReviewStartBinding

    private var startUpText = ""
    private var practiced = 0

    override fun initParams() {
        // Missing extras fall back to empty text and practiced 0, which hides the right title.
        startUpText = intent.getStringExtra(START_UP_TEXT) ?: ""
        practiced = intent.getIntExtra(PRACTICED, 0)

        mBinding = EikenActivityReviewStartBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        setTopBarTitle(R.string.eiken_kawai_review_title)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            EikenReviewResultActivity.startEikenReviewResultAct(
                this, EikenReviewController.getCurrentEikenId(), false
            )
        }
        setReturnClickEvent {
            EikenReviewController.clearEikenReviewControllerData()
            finishCurrent()
        }

        showRightTitle(practiced == 1)
        showContent(mBinding.root)
    }

    override fun initData() {
        mBinding.startUpTv.text = startUpText.parseStrHtmlOrNormal()
        // Unlike both exit paths, starting does not clear the controller data, so the next
        // resource screen keeps the session; this screen then closes itself.
        mBinding.btnStart.setOnClickListener(ClickProxy({
            EikenReviewController.startNextResourceAct(this)
            finishCurrent()
        }))
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * System back clears the controller data too, matching the top-bar return handler.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EikenReviewController.clearEikenReviewControllerData()
    }

}
