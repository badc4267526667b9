/*
 * Hosts the phonogram challenge screen by reading CommonJumpParams from the launching Intent and
 * placing a SuPhonogramChallengeFragment in a shared container, or showing an error if no params
 * arrived. The activity and the fragment both fetch SuPhonogramViewModel through the activity, so
 * they talk through its LiveData. rightTitleStatus switches the top-bar "last grade" action on or
 * off, and processingEnd opens the result screen with feedback enabled and closes this one.
 * initParams must run before initView and initData, because both read the params and the lateinit
 * view model it sets.
 */
package com.iflytek.component_skillup.skillup.phonogram.challenge

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

class SuPhonogramChallengeActivity : BaseActivity() {

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""

    private lateinit var mViewModel: SuPhonogramViewModel

    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        // A missing extra, or one of another type, leaves mParams null, and initView then shows
        // the error state.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        val viewModelFactory = SuInjectorUtils.providePhonogramViewModelFactory()
        // The view model is scoped to this activity, so the fragment's requireActivity() lookup
        // gets this same instance.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(SuPhonogramViewModel::class.java)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        setTopBarTitle(getString(R.string.bus_str_challenge))
        setRightTitle(R.string.bus_last_grade)
        // The past-grade shortcut opens results with supportFeedback false, while processingEnd
        // sets it true on the same mParams before its launch.
        setRightTitleClickEvent {
            mParams?.apply {
                this.supportFeedback = false
                SuPhonogramChallengeResultActivity.startSuPhonogramChallengeResultActivity(this@SuPhonogramChallengeActivity,
                    this)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // With no params no fragment is added, so the challenge cannot start.
        if (mParams != null) {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuPhonogramChallengeFragment.newInstance(mParams!!))
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        mViewModel.apply {
            rightTitleStatus.observe(this@SuPhonogramChallengeActivity) {
                // The non-null assertion throws if null is ever posted to rightTitleStatus.
                showRightTitle(it!!)
            }
            processingEnd.observe(this@SuPhonogramChallengeActivity) {
                // Does nothing when mParams is null.
                mParams?.apply {
                    this.supportFeedback = true
                    SuPhonogramChallengeResultActivity.startSuPhonogramChallengeResultActivity(this@SuPhonogramChallengeActivity,
                        this)
                    finishCurrent()
                }
            }
        }
    }


    companion object {
        private const val TAG = "SuPhonogramChallengeActivity"

        private const val PARAMS = "params"

        fun startSuPhonogramChallengeActivity(activity: Activity, entity: CommonJumpParams) {
            val intent = Intent(activity, SuPhonogramChallengeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
