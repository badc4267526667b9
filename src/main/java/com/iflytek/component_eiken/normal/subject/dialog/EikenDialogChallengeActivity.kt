/*
 * Hosts the Eiken dialog challenge. The activity reads CommonJumpParams from the intent and places
 * EikenDialogChallengeFragment in the common container with the resource id, code, resource type
 * and mType. It closes itself when the EikenRWLViewModel reports either processing end or a quit
 * action. Each time it stops, it posts a refresh message under the dialog practice page key on
 * LiveEventBus. initView and the fragment depend on the fields that initParams fills.
 */
package com.iflytek.component_eiken.normal.subject.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class EikenDialogChallengeActivity : BaseActivity() {
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mResourceType = 0
    private var mTitle = ""
    private var mType = 0
    /**
     * Built from the RWL factory; its processingEnd and quitAction events are what finish this
     * screen.
     */
    private lateinit var mParentViewModel: EikenRWLViewModel

    private lateinit var mBinding: BusActivityCommonContainerBinding

    companion object {
        private const val PARAMS = "params"

        fun startDialogChallengeActivity(activity: Activity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenDialogChallengeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mParentViewModel = ViewModelProvider(
            this, EikenInjectUtils.provideRWLViewModelFactory()
        )[EikenRWLViewModel::class.java]
        // If the extra is absent, every field keeps its default of 0 or "" and the fragment is
        // created with those.
        mParams = this.intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceType = mParams?.resourceType ?: 0
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0

        mType = mParams?.type ?: 0

    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }

        // The binding only provides busCommonContainer as the fragment host; showContent then
        // places its root as the page body.
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        //add fragment
        this.supportFragmentManager.inTransaction {
            // replace rather than add, so a repeated initView leaves one challenge fragment in the
            // container.
            replace(
                R.id.busCommonContainer,
                EikenDialogChallengeFragment.newInstance(mResourceId, mResourceCode, mResourceType,mType)
            )
        }

        showContent(mBinding.root)
    }

    override fun initData() {
        //结束当前页面
        mParentViewModel.processingEnd.observe(this, EventObserver {
            finishCurrent()
        })

        //收到退出事件时结束当前页面
        mParentViewModel.quitAction.observe(this, EventObserver {
            finishCurrent()
        })
    }


    override fun onStop() {
        super.onStop()
        // Because this runs in onStop, the refresh is posted whenever the screen leaves the
        // foreground, not only when it finishes.
        LiveEventBus.get("eiken_msg_key_fresh_dialog_practice_page", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent
        )
    }

    //是否需要保持屏幕常亮
    override fun keepScreenOn(): Boolean = true

    //是否显示顶部栏
    override fun showTopBar(): Boolean = true


}
