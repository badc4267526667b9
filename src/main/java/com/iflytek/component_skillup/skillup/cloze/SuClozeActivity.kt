/*
 * Hosts the cloze practice screen. It reads jump parameters from the intent, sets up the top bar,
 * and puts a SuClozeFragment built from those parameters into a shared container layout. initView
 * uses the fields that initParams fills; without parameters it shows the error view.
 */
package com.iflytek.component_skillup.skillup.cloze

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

class SuClozeActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"
        /**
         * Parameters travel as a Serializable extra under PARAMS, which initParams reads back with
         * the same key.
         */
        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuClozeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private val mViewModel: SuClozeViewModel by viewModels()
    private var mParams: CommonJumpParams? = null
    private var mTitle: String = ""

    override fun initParams() {
        // API 33 adds the typed overload; older versions cast safely, so a mismatched extra
        // becomes null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        mTitle = mParams?.title ?: ""
    }

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // This mutates the shared mParams object, so supportFeedback stays false for its
                // later uses here.
                it.supportFeedback = false
                SuClozeResultActivity.startAct(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.let {
            supportFragmentManager.inTransaction { replace(R.id.busCommonContainer, SuClozeFragment.newInstance(it)) }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Right-title visibility follows the view model's LiveData, bound to this activity's
        // lifecycle.
        mViewModel.rightTitleStatus.observe(this) { showRightTitle(it) }
    }
}
