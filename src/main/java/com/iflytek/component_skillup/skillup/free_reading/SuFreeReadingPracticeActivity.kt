/*
 * Hosts the free-reading practice screen. startActivity packs a CommonJumpParams into the intent,
 * and initParams reads it back into the resource id, code and title fields. initView then sets up
 * the top bar and places SuFreeReadingPracticeFragment into a shared container layout. initData
 * observes the view model's rightTitleStatus to show or hide the right title, and passes the
 * resource id and code to the view model. initView and initData read the fields that initParams
 * fills, and tapping the right title opens the result screen with the same params.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

/**
 *    desc   : 自由朗读界面
 */
class SuFreeReadingPracticeActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: CommonJumpParams) {
            Intent(
                activity,
                SuFreeReadingPracticeActivity::class.java
            ).apply {
                putExtra(PARAMS, entity)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mTitle: String = ""
    private var mResourceCode: String = ""

    private val viewModel: SuFreeReadingViewModel by viewModels()

    override fun initParams() {
        (intent.getSerializableExtra(PARAMS) as? CommonJumpParams).also {
            mParams = it
            mResourceId = it?.resourceId.orZero()
        }
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // This changes the mParams object itself, not a copy, before it is passed to the
                // result screen.
                it.supportFeedback = false
                SuFreeReadingResultActivity.startActivity(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    SuFreeReadingPracticeFragment.newInstance(it)
                )
            }
            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {
        viewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }

        viewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
