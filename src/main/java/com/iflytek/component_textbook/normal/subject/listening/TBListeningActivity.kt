/*
 * Hosts the textbook listening practice screen: a caller passes jump parameters as a Serializable
 * extra, and the fragment built from them fills the shared container. initParams reads those
 * parameters and creates the listening view model through the injected factory. initView sets up
 * the top bar, whose right-hand "last grade" action opens the result screen. initData hands the
 * resource id and code to the view model and ties that action's visibility to the common view
 * model. Lifecycle callbacks post the resource id and list-refresh messages on LiveEventBus.
 */
package com.iflytek.component_textbook.normal.subject.listening

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBListeningActivity: BaseActivity() {

    /**
     * These defaults remain when no params arrive, so 0 and "" then reach the view model and the
     * event bus.
     */
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""

    private var mParams: TBCommonJumpParams? = null

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private val mCommonViewModel: TbCommonViewModel by viewModels()
    private lateinit var mViewModel: TBListeningViewModel

    companion object {

        private const val PARAMS: String = "params"

        /**
         * The extra key PARAMS must match the one initParams reads back.
         */
        fun startListeningActivity(
            activity: Activity,
            entity: TBCommonJumpParams,
        ) {
            val intent = Intent(activity, TBListeningActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        val factory = TbInjectUtils.provideListeningViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[TBListeningViewModel::class.java]
        // The typed getSerializableExtra overload exists only from API 33; older releases cast
        // with as?, so a wrong type yields null instead of throwing.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }

        setRightTitleClickEvent {
            mParams?.let {
                // These flags are written onto the same mParams object this activity holds before
                // it is sent to the result screen.
                it.supportFeedback = false
                it.lastGrade = true
                TBListeningResultActivity.startListeningResultActivity(this, it)
            }
        }
        // Without params no fragment is added and showContent is skipped, leaving only the error
        // state.
        if (mParams == null) {
            showError()
            return
        }
        val fragment = TBListeningFragment.newInstance(mParams!!)
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, fragment)
        }
        showContent(mBinding.root)
    }

    override fun initData() {
        // mViewModel is lateinit and assigned in initParams, so this needs initParams to have run
        // first.
        mViewModel.setResourceData(mResourceId, mResourceCode)
        mCommonViewModel.rightTitleStatus.observe(this) {
            this.showRightTitle(it)
        }
    }

    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the foreground, posting 0 when params were missing.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java)
            .post(mResourceId)
    }

    override fun onStop() {
        super.onStop()
        // Each stop asks listeners on this key to reload the content list.
        freshEvent()
    }
}
