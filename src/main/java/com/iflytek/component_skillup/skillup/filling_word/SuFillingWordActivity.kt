/*
 * Hosts a filling-word practice screen: it reads the jump params from the intent, puts a
 * SuFillingWordFragment in the common container and sets up the top bar, whose right title opens
 * the result screen. The resource id and code go to SuFillingWordViewModel, and
 * SuResCommonViewModel decides whether the right title shows. initView and initData read the
 * fields initParams fills, so it has to run first.
 */
package com.iflytek.component_skillup.skillup.filling_word

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class SuFillingWordActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(context: Context, entity: CommonJumpParams) {
            context.startActivity(Intent(context, SuFillingWordActivity::class.java).apply {
                putExtra(PARAMS, entity)
            })
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mCommonViewModel: SuResCommonViewModel
    private val mViewModel: SuFillingWordViewModel by viewModels()

    private var mParams: CommonJumpParams? = null

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        mCommonViewModel = ViewModelProvider(this, SuInjectorUtils.provideCommonViewModelFactory()).get(SuResCommonViewModel::class.java)
        // API 33 and later use the typed overload; older versions cast the untyped extra, so a
        // missing or wrong-typed extra gives null on both paths.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        // With no params, the id falls back to 0 and the code to an empty string.
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun initView() {
        setTopBarTitle(mParams?.title.orEmpty())
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // This changes the shared mParams object itself, so any later use of it also sees
                // the flag as false.
                it.supportFeedback = false
                SuFillingWordResultActivity.startResultActivity(this, it)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params, no fragment is added and the error view is shown instead.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuFillingWordFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        mCommonViewModel.apply {
            rightTitleStatus.observe(this@SuFillingWordActivity, Observer {
                // The non-null assertion throws if rightTitleStatus ever emits null.
                showRightTitle(it!!)
            })
        }
        mViewModel.apply {
            setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so listeners learn which resource is on screen each time this
        // screen returns.
        LiveEventBus.get<Int>("msg_key_multi_level_resource_id").post(mResourceId)
    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop, asking listeners to refresh their content list.
        LiveEventBus.get<NoneParamsMsgEvent>("msg_key_multi_level_fresh_content_list").post(
            NoneParamsMsgEvent
        )
    }
}
