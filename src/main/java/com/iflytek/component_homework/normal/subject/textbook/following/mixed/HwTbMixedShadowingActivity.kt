/*
 * Hosts HwTbMixedShadowingFragment in the common container layout under a titled top bar, keeping
 * the screen on while open. initParams creates the TextbookViewModel and reads the jump parameters
 * from the intent. initView adds the fragment only when those parameters exist, and initData then
 * passes the identifiers to the view model.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.mixed

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class HwTbMixedShadowingActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbMixedShadowingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mTitle = ""
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mHomeworkId = 0
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel
    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())[TextbookViewModel::class.java]
        // From API 33 (TIRAMISU) the typed getSerializableExtra is used; older versions use the
        // untyped call with a safe cast, so a missing or mismatched extra gives null either way.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        // orZero and orEmpty turn missing values into 0 and an empty string.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title.orEmpty()
        mTopicId = mParams?.topicId.orZero()
    }

    override fun keepScreenOn(): Boolean = true

    override fun initView() {
        val commonJumpParams = mParams
        if (commonJumpParams != null) {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            // replace swaps out any fragment already in busCommonContainer for one built from the
            // same params.
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer,HwTbMixedShadowingFragment.newInstance(commonJumpParams))
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        // This runs even when params were null, in which case the zero and empty defaults are
        // sent.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun showTopBar(): Boolean {
        return true
    }

}
