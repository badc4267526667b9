/*
 * Hosts the grammar selection screen: it reads a CommonJumpParams from the launch intent, shows a
 * SuGrammarSelectFragment for it in the common container, or shows an error when params are
 * missing. Two activity-scoped view models are created first, in initParams, because initView and
 * initData read mParams and mViewModel. The top bar's right title opens
 * SuGrammarSelectResultActivity, and its visibility is driven by both the view model's
 * rightTitleStatus and the IActivityCallback hook.
 */
package com.iflytek.component_skillup.skillup.grammar

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.listener.IActivityCallback
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero
import androidx.lifecycle.ViewModelProvider

class SuGrammarSelectActivity : BaseActivity(), IActivityCallback {

    private val mBinding by lazy {
        BusActivityCommonContainerBinding.inflate(layoutInflater)
    }

    private lateinit var mViewModel: SuGrammarSelectViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel

    private var mParams: CommonJumpParams? = null

    override fun keepScreenOn(): Boolean = false

    override fun initParams() {
        val factory = SuInjectorUtils.providerGrammarSelectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SuGrammarSelectViewModel::class.java]

        val commonFactory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(this, commonFactory)[SuResCommonViewModel::class.java]

        // An absent intent, a missing extra or an object of another type all leave mParams null
        // through the safe cast.
        mParams =
            intent?.let {
                // On API 33 and newer the typed getSerializableExtra overload is used, and older
                // versions fall back to the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra(
                        PARAMS,
                        CommonJumpParams::class.java
                    )
                } else {
                    it.getSerializableExtra(
                        PARAMS
                    )
                }
            } as? CommonJumpParams
    }

    override fun showTopBar(): Boolean = true

    override fun initView() {
        setTopBarTitle(mParams?.title ?: "")
        setRightTitle(R.string.bus_last_grade)
        // The right title starts hidden and only appears once rightTitleStatus or
        // onRightViewVisible reports it as visible.
        showRightTitle(false)
        setRightTitleClickEvent {
            mParams?.let {
                // This sets supportFeedback on the same params instance that is passed to the
                // result screen.
                mParams?.supportFeedback = false
                SuGrammarSelectResultActivity.startActivity(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        // The fragment is added and content shown only when params exist, so a screen launched
        // without params shows the error view.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuGrammarSelectFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {
        mViewModel.apply {
            // Without params the resource id passes through orZero and the resource code becomes
            // an empty string.
            setResourceParams(mParams?.resourceId.orZero(), mParams?.resourceCode ?: "")
            rightTitleStatus.observe(this@SuGrammarSelectActivity) {
                showRightTitle(it)
            }
        }
    }

    /**
     * The fragment calls this with a View visibility constant, and only View.VISIBLE shows the
     * right title.
     */
    override fun onRightViewVisible(visible: Int) {
        showRightTitle(visible == View.VISIBLE)
    }

    override fun onActivityFinished() {
        finishCurrent()
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The params are stored under the same PARAMS key that initParams reads back.
         */
        fun startActivity(context: Context, params: CommonJumpParams) {
            val intent = Intent(context, SuGrammarSelectActivity::class.java)
            intent.putExtra(PARAMS, params)
            context.startActivity(intent)
        }
    }
}
