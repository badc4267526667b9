/*
 * Hosts the quick-answer fragment in a shared container layout, driven by the CommonJumpParams
 * passed in the launch intent. initParams reads the params and title, which initView then uses to
 * fill the top bar, wire the right-hand button to the result page, and add the fragment. initData
 * shows or hides that button from the view model's LiveData.
 */
package com.iflytek.component_skillup.skillup.quickanswer

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

/**
 *
 *说明：快速默写主页面
 *
 *
 */
class SuQuickAnswerActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private val mViewModel by viewModels<SuQuickAnswerViewModel>()
    private var mParams: CommonJumpParams? = null
    private var mTitle = ""
    companion object {
        private const val PARAMS = "params"
        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuQuickAnswerActivity::class.java)
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        // On Android 13 and later the typed overload is used; older versions use a safe cast, so
        // an extra of the wrong type gives null.
        this.mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
            PARAMS,
            CommonJumpParams::class.java
        ) else intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        this.mTitle = mParams?.title ?: ""
    }

    override fun showTopBar() = true;

    override fun initView() {
        setTopBarTitle(this.mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // This changes the held params object itself, so feedback also stays off for any
                // later click.
                it.supportFeedback = false
                SuQuickAnswerResultActivity.startAct(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuQuickAnswerFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun initData() {
        // 设置右上角"上次评分"按钮是否显示
        mViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }
}
