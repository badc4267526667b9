/*
 * Hosts the narration screen. startActivity packs TBCommonJumpParams into the intent, initParams
 * reads them back, and initView places a TBNarrationFragment built from them in the shared
 * container, or shows an error state when they are missing. The right title opens the result
 * screen in last-grade mode, and the view model's rightTitleStatus decides whether that title is
 * shown.
 */
package com.iflytek.component_textbook.normal.subject.narration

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
import com.jeremyliao.liveeventbus.LiveEventBus

class TBNarrationActivity : BaseActivity() {
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mTitle: String = ""
    private var mResourceCode: String = ""

    private val mCommonViewModel: TbCommonViewModel by viewModels()

    companion object {
        private const val PARAMS = "params"


        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBNarrationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        // From API 33 the typed getSerializableExtra is used; older versions use the untyped call
        // with a safe cast, so an extra of the wrong type yields null instead of crashing.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        // Missing params fall back to 0 and empty strings, and these defaults then reach the title
        // and the event-bus post.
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
            mParams?.also {
                // The params object itself is changed before it is passed on, so these flags stay
                // set on mParams for any later click.
                it.supportFeedback = false
                it.lastGrade = true
                TBNarrationResultActivity.startActivity(this, it)
            }
        }

        mParams?.also { params ->
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    TBNarrationFragment.newInstance(params)
                )
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this) {
            showRightTitle(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the result screen, so listeners get
        // the id again each time, and 0 when no params arrived.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

}
