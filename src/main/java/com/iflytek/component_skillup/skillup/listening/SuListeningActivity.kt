/*
 * Hosts the listening exercise screen inside a common container layout. initParams builds the
 * listening and common view models and reads CommonJumpParams from the intent, which startActivity
 * stores under the "params" key. initView uses the fields that initParams sets: it fills in the
 * top bar, wires the right title to open the result screen, and places SuListeningFragment in the
 * container, or shows an error when there are no params. initData passes the resource id and code
 * to the listening view model and shows or hides the right title from its LiveData. Both the
 * top-bar return and the system back open a confirmation dialog before the screen finishes.
 */
package com.iflytek.component_skillup.skillup.listening

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.env.AppEnvUtils
import com.iflytek.library_common.utils.inTransaction

class SuListeningActivity : BaseActivity(), IActivityCallback {

    private lateinit var mViewModel: SuListeningViewModel
    private var mCommonViewModel: SuResCommonViewModel? = null
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mListeningFragment: LazyLoadFragment? = null

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""


    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, SuInjectorUtils.provideListeningViewModelFactory())[SuListeningViewModel::class.java]
        mCommonViewModel =
            ViewModelProvider(this, SuInjectorUtils.provideCommonViewModelFactory())[SuResCommonViewModel::class.java]
        // On API 33 and later the typed overload is used. Older versions use the deprecated call
        // with a safe cast, which gives null if the extra is missing or has another type.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        // Without params the values fall back to id 0 and empty strings, so initData still has
        // values to pass to the view model.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }


    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)

        setRightTitleClickEvent {
            AppEnvUtils.isComposeTest()
            mParams?.apply {
                // The flag is written onto mParams itself, so it stays false after the result
                // screen has been opened once.
                supportFeedback = false
                SuListeningResultActivity.startSuListeningResultAct(this@SuListeningActivity, this)
            }

        }

        setReturnClickEvent {
            quitAction()
        }

        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        // With null params no fragment is created and mListeningFragment stays null. Quitting then
        // only finishes the activity.
        mParams?.apply {
            supportFragmentManager.inTransaction {
                mListeningFragment = SuListeningFragment.newInstance(this@apply)
                // The non-null assertion holds because the fragment was assigned on the line
                // above.
                replace(R.id.busCommonContainer, mListeningFragment!!)
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {

        mViewModel.setResourceParams(mResourceId, mResourceCode)

        mViewModel.getRightTitleStatus().observe(this) {
            showRightTitle(it)
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        quitAction()
    }

    override fun onActivityFinished() {

    }


    override fun onRightViewVisible(visible: Int) {

    }

    private fun quitAction() {
        DialogUtils.showMDDialog_(this, R.string.bus_quit_hint, R.string.common_ok, R.string.bus_str_cancel, true, {
            // On confirmation the fragment is told about the back action before the activity
            // finishes.
            mListeningFragment?.onBackClick()
            finishCurrent()
        })
    }


    // keepScreenOn
    override fun keepScreenOn() = true

    override fun showTopBar() = true

    companion object {
        private const val PARAMS = "params"

        fun startActivity(context: Context, entity: CommonJumpParams) {
            context.startActivity(
                Intent(context, SuListeningActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                }
            )
        }
    }


}
