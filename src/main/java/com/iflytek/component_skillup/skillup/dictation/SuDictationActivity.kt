/*
 * Hosts the dictation practice screen inside a shared container layout. startActivity stores a
 * CommonJumpParams under PARAMS, and initParams reads it back and derives the top-bar title.
 * initView uses both values, so initParams must run before it. initView embeds a
 * SuDictationFragment built from the params, and the right title opens SuDictationResultActivity
 * with those same params.
 */
package com.iflytek.component_skillup.skillup.dictation

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

class SuDictationActivity : BaseActivity() {

    companion object{
        private const val PARAMS = "params"

        fun startActivity(context: Context,entity : CommonJumpParams) {
            val intent = Intent(context, SuDictationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)

        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams : CommonJumpParams? = null
    private var mTitle: String = ""
    private val mViewModel: SuDictationViewModel by viewModels()

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        val intent = getIntent()
        // API 33+ offers the type-safe overload; older versions need a checked cast
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        // A missing extra, or one of another type, leaves mParams null and the title empty.
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.apply {
                // Sets the flag on the held params object itself, so mParams keeps supportFeedback
                // false after this tap.
                this.supportFeedback = false
                SuDictationResultActivity.startActivity(this@SuDictationActivity, this)
            }
        }

        setReturnClickEvent { onBackPressed() }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // also returns the non-null params, so showError runs only when no params arrived.
        mParams?.also {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuDictationFragment.newInstance(it))
            }

            showContent(mBinding.root)
        }?: showError()
    }

    override fun initData() {
        // Each rightTitleStatus value is forwarded to showRightTitle, with this activity as the
        // observing lifecycle owner.
        mViewModel.rightTitleStatus.observe(this){
            showRightTitle(it)
        }
    }
}
