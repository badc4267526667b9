/*
 * Opens a passage screen from CommonJumpParams passed in the intent, hosting SuPassageFragment in
 * the common container and letting the top-bar right title open SuPassageResultActivity.
 * initParams builds both view models and reads the params into fields, which initView and initData
 * then read, so it must run before them. initData shows or hides the right title from
 * SuPassageViewModel and hands it the resource id and code.
 */
package com.iflytek.component_skillup.skillup.passage

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.env.AppEnvUtils
import com.iflytek.library_common.utils.inTransaction

class SuPassageActivity : BaseActivity(){
    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under PARAMS, matching how initParams reads
         * them back.
         */
        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuPassageActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SuPassageViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mTitle = ""
    private var mResourceCode = ""

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true
    override fun initParams() {
        val factory = SuInjectorUtils.providePassageViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SuPassageViewModel::class.java)

        val commonFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(this, commonFactory).get(SuResCommonViewModel::class.java)

        // From API 33 the typed overload is used; on older versions the safe cast gives null if
        // the extra has another type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mParams = intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        // Missing params fall back to 0 and empty strings, and these defaults still reach
        // setResourceParams in initData.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        // Before opening the result screen, supportFeedback is set to false on this activity's own
        // params object.
        setRightTitleClickEvent {
            AppEnvUtils.isComposeTest()
            mParams?.supportFeedback = false
            mParams?.let {
                SuPassageResultActivity.startSuPassageResultActivity(this,
                    it
                )
            }
        }
        setReturnClickEvent {
            this.onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params no fragment is added and the error view is shown instead.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuPassageFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun initData() {
        mViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }

        // Called after the observer is registered, so the activity receives any right-title status
        // this call produces.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

}
