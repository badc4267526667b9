/*
 * Hosts the scored interview practice as a single fragment inside a shared container layout, and
 * passes it the CommonJumpParams received from the instruction screen. initParams reads the params
 * and sets up the top bar, and initView then builds the fragment from them, so the params must
 * already be present by then. The right title is shown only when showTitle is set, and it opens
 * the result page with the same params.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist.interview.practice

import android.content.Intent

import com.iflytek.component_eiken.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

/**
 * 面试流程练习页面(有评)
 */
class EikenResInterviewPracticeActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: BaseActivity, params: CommonJumpParams){
            val intent = Intent(activity,EikenResInterviewPracticeActivity::class.java)
            intent.putExtra(PARAMS,params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        // as? yields null for a missing or differently typed extra instead of throwing.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        showRightTitle(mParams?.showTitle == true)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            // supportFeedback is set to false on these params before they are handed to the result
            // page.
            mParams?.apply {
                supportFeedback = false
                EikenResInterviewPracticeResultActivity.startActivity(
                    this@EikenResInterviewPracticeActivity,
                    this
                )
            }
        }
        setReturnClickEvent {
            this@EikenResInterviewPracticeActivity.onBackPressed()
        }
    }

    override fun initView() {
        setTopBarTitle(R.string.eiken_dialog_practice)
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        supportFragmentManager.inTransaction {
            // mParams!! throws if the activity was not started through startActivity with params.
            replace(R.id.busCommonContainer, EikenResInterviewPracticeFragment.newInstance(mParams!!))
        }
        showContent(mBinding.root)
    }

    /**
     * Unlike the instruction screen, this screen keeps the display on during practice.
     */
    override fun keepScreenOn() = true

    override fun showTopBar() = true


}
