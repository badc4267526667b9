/*
 * Hosts a shadow-follow fragment inside a shared container layout, driven by CommonJumpParams
 * passed in the launching intent. initParams reads those params and the title, and initView relies
 * on them already being set when it builds the top bar and adds the fragment. The top bar's right
 * title opens the result screen, and the view model's LiveData decides whether that title is
 * shown.
 */
package com.iflytek.component_skillup.skillup.shadowfollow

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

class SuShadowFollowActivity : BaseActivity() {

    companion object{
        private const val PARAMS = "params"

        fun startActivity(context: Context, entity: CommonJumpParams){
            val intent = Intent(context, SuShadowFollowActivity::class.java)
            // Params travel as a Serializable extra under PARAMS, which initParams reads back with
            // a safe cast.
            intent.putExtra(PARAMS,entity)
            context.startActivity(intent)
        }
    }
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private val mViewModel:SuShadowFollowViewModel by viewModels()
    private var mParams:CommonJumpParams? = null
    private var mTitle = ""

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun initParams() {
        // A missing extra, or one of another type, leaves mParams null, so the title becomes empty
        // and initView shows the error state.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.apply {
                // This changes the mParams object held by this activity itself, so the flag stays
                // false afterwards.
                supportFeedback = false
                SuShadowFollowingResultActivity.startActivity(this@SuShadowFollowActivity,this)
            }
        }
        setReturnClickEvent { onBackPressed() }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // A fragment is added and content shown only when params exist; otherwise no fragment is
        // created.
        mParams?.apply {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer,SuShadowFollowFragment.newInstance(this@apply))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun initData() {
        // Each value the view model emits shows or hides the right title.
        mViewModel.rightTitleStatus.observe(this){
            showRightTitle(it)
        }
    }
}
