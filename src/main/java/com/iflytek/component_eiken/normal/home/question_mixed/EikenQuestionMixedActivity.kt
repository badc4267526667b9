/*
 * Hosts a timed mixed-question practice screen. It reads practice parameters from the launching
 * intent, places the question fragment in the container, and drives a countdown view whose expiry
 * is reported to the shared view model. The countdown starts with the test duration when the
 * screen resumes and is not yet counting, resumes after that, and pauses on stop.
 */
package com.iflytek.component_eiken.normal.home.question_mixed

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityQuestionMixedBinding
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class EikenQuestionMixedActivity : BaseBindingActivity<EikenActivityQuestionMixedBinding>() {
    private val mViewModel by viewModels<EikenQuestionMixedViewModel>()
    companion object {
        private const val PARAMS = "params"
        /**
         * 启动跳转
         */
        fun startActivity(activity: Activity, params: RWLPracticeJumpParams) {
            val intent = Intent(activity, EikenQuestionMixedActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
    private var mParams:RWLPracticeJumpParams? = null
    private var testDuration = 0

    override fun initParams() {
        super.initParams()
        // A missing extra, or one of another type, leaves the params null, and the safe cast
        // avoids a crash.
        mParams = intent.getSerializableExtra(PARAMS) as? RWLPracticeJumpParams
        // A missing duration becomes 0, and initView treats 0 as the error state.
        testDuration = mParams?.testDuration.orZero()
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(mParams?.unitTitle ?: "")
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding.timeRemainingRoot.setOnTimeEndCallback {
            mViewModel.setRemainTimeEnd()
        }
        // With a zero duration, including when params are null, no question fragment is added and
        // only the error view is shown.
        if (testDuration == 0) {
            showError()
        } else {
            // Copying the mutable property into a local lets the compiler smart-cast it to
            // non-null inside the branch.
            val mParamsLocal = mParams
            if (null != mParamsLocal) {
                supportFragmentManager.inTransaction {
                    replace(
                        R.id.busCommonContainer,
                        EikenQuestionMixedFragment.newInstance(mParamsLocal)
                    )
                }
                showContent(mBinding.root)
            } else {
                showError()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Only the first resource entry reaches the view model; an empty or null list skips this
        // call.
        mParams?.resEntities?.firstOrNull()?.let {
            mViewModel.setResourceParams(it.resCode, it.resId)
        }
        mViewModel.currentResourceTitle.observe(this) {
            mBinding.resourceTitleTv.text = it
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Continue a running countdown, otherwise start it with the full test duration
        if (mBinding.timeRemainingRoot.counting()) {
            mBinding.timeRemainingRoot.resume()
        } else {
            mBinding.timeRemainingRoot.start(testDuration)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing here stops the clock while the screen is hidden, so onResume continues from the
        // remaining time.
        mBinding.timeRemainingRoot.pause()
    }

    override fun onBackPressed() {
        // The screen finishes only after the user confirms the quit dialog.
        DialogUtils.showMaterialDialog(this, R.string.bus_popup_quit, positiveAction = {
            finishCurrent()
        })
    }
}
