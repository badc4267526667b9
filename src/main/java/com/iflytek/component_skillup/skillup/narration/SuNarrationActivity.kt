/*
 * Hosts the narration evaluation screen for one resource. startActivity passes a CommonJumpParams
 * extra, and initParams reads it back into the id, code and title fields. initParams also creates
 * both view models. initView and initData rely on those fields. initView sets up the top bar and
 * places SuNarrationFragment in the container, or shows the error state. initData ties the
 * right-title visibility to the view model and hands it the resource id and code.
 */
package com.iflytek.component_skillup.skillup.narration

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
import com.iflytek.library_common.utils.inTransaction

/**
 * 测评Activity
 *
 * 测评资源
 * 默认 [SuNarrationFragment]
 */
class SuNarrationActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding
    /**测评ViewModel*/
    private lateinit var mViewModel: SuNarrationViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel
    /**资源实体参数*/
    private var mParams: CommonJumpParams? = null
    /**资源Id*/
    private var mResourceId: Int = 0
    /**资源Code*/
    private var mResourceCode: String = ""
    /**资源title*/
    private var mTitle: String = ""


    companion object {
        /**资源实体参数对应key*/
        private const val PARAMS = "params"

        /**
         * The entity is read back with getSerializableExtra, so it must travel through the intent
         * as a Serializable.
         */
        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuNarrationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)
        }
    }


    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideNarrationViewModelFactory()
        )[SuNarrationViewModel::class.java]
        mCommonViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideCommonViewModelFactory()
        )[SuResCommonViewModel::class.java]

        // On API 33 and above, the typed overload is used. Older versions use a safe cast, so a
        // missing or wrongly typed extra yields null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        // Without params, the id falls back to 0 and the code and title to empty strings.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // This changes mParams in place before the result screen opens, so the field keeps
                // supportFeedback false afterwards.
                it.supportFeedback = false
                SuNarrationResultActivity.startSuNarrationResultActivity(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // With null params, no fragment is added and only the error state is shown.
        mParams?.let {
            //默认Fragment
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer, SuNarrationFragment.newInstance(it)
                )
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // The right title is shown or hidden according to each value of the view model's
        // rightTitleStatus.
        mViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }
}
