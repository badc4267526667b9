/*
 * Hosts TBChatBotFragment. initParams reads the TBCommonJumpParams extra stored under PARAMS and
 * caches its title, resource id and code. initView then uses them to build the top bar and place
 * the fragment, so it must run after initParams. The right-hand title opens
 * TBChatBotResultActivity, and TbCommonViewModel.rightTitleStatus decides whether that title is
 * shown. Each time the screen resumes, it posts the resource id on the event bus.
 */
package com.iflytek.component_textbook.normal.subject.chatbot

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * ChatBot 页面，承载 TBChatBotFragment
 */
class TBChatBotActivity : BaseActivity() {

    private val mCommonViewModel: TbCommonViewModel by viewModels()

    private var mParams: TBCommonJumpParams? = null
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mTitle: String = ""
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    override fun initParams() {
        // API 33+ uses the typed lookup. Older versions cast with as?, so an extra of the wrong
        // type gives null, and initView then shows the error view.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                PARAMS, TBCommonJumpParams::class.java
            )
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mTitle = mParams?.title ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitle(R.string.bus_last_grade)
        setRightTitleClickEvent {
            mParams?.let {
                // Sets these flags on the same params object held in mParams before it is passed
                // to the result screen.
                it.supportFeedback = false
                it.lastGrade = true
                TBChatBotResultActivity.startActivity(this, it)
            }
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params no fragment is added and the error view is shown instead.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBChatBotFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun initData() {
        super.initData()
        mCommonViewModel.apply {
            // 观察是否开启右上评测
            rightTitleStatus.observe(this@TBChatBotActivity) {
                showRightTitle(it)
            }
        }
    }

    /**
     * Runs on every resume, so returning from the result screen posts the id again. It is 0 when
     * no params were received.
     */
    override fun onResume() {
        super.onResume()
        // 发送多级资源id
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }


    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Callers should start the screen through this so the extra is stored under PARAMS, the
         * key initParams reads.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            activity.startActivity(Intent(activity, TBChatBotActivity::class.java).apply {
                putExtra(PARAMS, entity)
            })
        }
    }
}
