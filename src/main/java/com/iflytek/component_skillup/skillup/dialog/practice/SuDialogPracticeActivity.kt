/*
 * Runs the situational dialog practice screen: it reads a CommonJumpParams extra, puts
 * SuDialogPracticeFragment in its container and offers a top-bar shortcut to the challenge screen.
 * initParams gets a SuDialogViewModel and a FragmentStateManagementHelper from ViewModelProvider
 * scoped to this activity. The fragment asks for the same SuDialogViewModel through
 * requireActivity(), so the setResourceParams calls made here in initData and onRestart deliver
 * data to the fragment's resResult observer. The shared status helper tells the activity whether
 * recording or evaluation is in progress, and the challenge button is blocked during that time.
 */
package com.iflytek.component_skillup.skillup.dialog.practice

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivitySkillupDialogPracticeBinding
import com.iflytek.component_skillup.skillup.dialog.SuDialogViewModel
import com.iflytek.component_skillup.skillup.dialog.challenge.SuDialogChallengeActivity
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.FragmentStateManagementHelper.Companion.BUS_STATUS_RECORD_EVALUATING
import com.iflytek.library_business.helper.FragmentStateManagementHelper.Companion.BUS_STATUS_RECORD_RECORDING
import com.iflytek.library_business.utils.BusInjectUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 情景对话练习
 */
class SuDialogPracticeActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        /**
         * 交流练习页
         */
        fun startActivity(context: Context, entity: CommonJumpParams) {
            val intent = Intent(context, SuDialogPracticeActivity::class.java)
            // Put as Serializable, which initParams reads back under the same PARAMS key.
            intent.putExtra(PARAMS, entity)
            context.startActivity(intent)
        }
    }

    /**
     * Defaults are 0 and an empty string when no params arrive; they are passed to
     * setResourceParams in initData and onRestart.
     */
    private var mResourceId: Int = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mParams: CommonJumpParams? = null
    private lateinit var mBinding: SuActivitySkillupDialogPracticeBinding

    /**
     * 页面间状态管理
     */
    private lateinit var mStatusHelper: FragmentStateManagementHelper

    /**
     * 是否处于进行时状态...
     */
    private var mIsInProcessing = false

    private lateinit var mViewModel: SuDialogViewModel

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, SuInjectorUtils.provideDialogViewModelFactory()).get(
                SuDialogViewModel::class.java
            )

        mStatusHelper =
            ViewModelProvider(
                this,
                BusInjectUtils.provideFragmentStateManagementViewModelFactory()
            ).get(FragmentStateManagementHelper::class.java)

        // The safe cast gives null when the extra is missing or has another type, and then
        // initView shows the error page instead of the fragment.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_str_challenge)
        showRightTitle(true)
        setRightTitleClickEvent {
            // mIsInProcessing is set by the status observer in initData, so a tap made while
            // recording or evaluating is ignored rather than opening the challenge screen.
            if (mIsInProcessing) return@setRightTitleClickEvent
            mParams?.let {
                SuDialogChallengeActivity.startSuDialogChallengeActivity(
                    this@SuDialogPracticeActivity,
                    mParams!!
                )
            }
        }
        setReturnClickEvent {
            onBackPressed()
        }
        // The binding's root becomes the page content only when params exist; otherwise only
        // showError runs.
        mBinding = SuActivitySkillupDialogPracticeBinding.inflate(layoutInflater)
        mParams?.let {
            // The fragment gets the params through newInstance, and it reads its data from the
            // activity-scoped SuDialogViewModel that this activity loads.
            supportFragmentManager.inTransaction {
                replace(
                    R.id.suDialogPracticeContainer, SuDialogPracticeFragment.newInstance(
                        it
                    )
                )
            }
            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {

        // 状态 100、101 表示练习进行中
        mStatusHelper.currentStatus.observe(this) {
            mIsInProcessing =
                it == BUS_STATUS_RECORD_RECORDING || it == BUS_STATUS_RECORD_EVALUATING
        }

        // Starts the resource load; the result is handled by the fragment's resResult observer,
        // not here.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun onRestart() {
        super.onRestart()
        //章节练习再次进入页面刷新数据
        if (::mViewModel.isInitialized){
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onStop() {
        // onStop also runs when the challenge screen covers this one or the app goes to the
        // background, so the refresh event is posted in those cases too, not only when the page is
        // closed.
        super.onStop()
        //页面退出、关闭页面时通知刷新资源列表
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }
}
