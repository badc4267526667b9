/*
 * Hosts the self-test fragment in a shared container layout, taking CommonJumpParams from the
 * intent extra that startActivity stores under PARAMS. initParams builds both view models and
 * unpacks the params before initView and initData use them. The view model controls whether the
 * right title is shown. When it reports that all processing is done, the same params go to the
 * result screen and this screen closes.
 */
package com.iflytek.component_skillup.skillup.questionanswer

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
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.inTransaction

/**
 * 闯关自测
 * */
class SuQuestionAnswerActivity : BaseActivity() {

    /**
     * Set in initParams. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SuQuestionAnswerViewModel
    private lateinit var mCommonViewModel: SuResCommonViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: CommonJumpParams? = null
    /**
     * Copied from the params at startup. Falls back to 0 and an empty string when no params
     * arrived.
     */
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideQuestionAnswerViewModelFactory()
        ).get(
            SuQuestionAnswerViewModel::class.java
        )
        mCommonViewModel = ViewModelProvider(
            this,
            SuInjectorUtils.provideCommonViewModelFactory()
        )[SuResCommonViewModel::class.java]
        // API 33 has the typed overload. Older releases use the untyped call with a safe cast, so
        // a missing or mismatched extra yields null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        // Opens the past-grade result screen with feedback turned off, leaving this screen on the
        // back stack. The flag is written onto the shared params object itself.
        setRightTitleClickEvent {
            AppEnvUtils.isComposeTest()
            mParams?.let { entity ->
                entity.supportFeedback = false
                SuQuestionAnswerResultActivity.startSuQAResultActivity(this@SuQuestionAnswerActivity, entity)
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // The fragment receives the same params instance. With no params, no fragment is added and
        // showError runs instead.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuQuestionAnswerFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }


    override fun initData() {
        mViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
        // On completion the flag is set back to true on the same params object, the results open,
        // and finishCurrent leaves the test screen.
        mViewModel.allProcessingDown.observe(this, EventObserver {
            mParams?.let {
                it.supportFeedback = true
                SuQuestionAnswerResultActivity.startSuQAResultActivity(this, it)
                finishCurrent()
            }
        })
        // Sends the resource id and code, which may be the 0 and empty defaults, after both
        // observers are attached.
        mViewModel.setResourceParams(mResourceId, mResourceCode)

    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * Puts the entity as a Serializable extra under the PARAMS key, which is the key
         * initParams reads back.
         */
        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuQuestionAnswerActivity::class.java)
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)
        }
    }

}
