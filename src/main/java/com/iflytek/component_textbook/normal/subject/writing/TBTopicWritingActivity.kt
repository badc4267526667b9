/*
 * Hosts a writing topic screen: the launcher packs a TBCommonJumpParams and a repeat flag into the
 * intent, and initParams reads them back. It also builds a WritingViewModel from TbInjectUtils and
 * copies the title, resource id and resource code out of the params. initView places a
 * TBTopicWritingFragment built from the params in the common container, or shows an error when the
 * params are missing. initData feeds the resource id and code into the view model and ties the
 * right title's visibility to TbCommonViewModel. On resume and stop it posts LiveEventBus messages
 * that carry the resource id or ask for a list refresh.
 */
package com.iflytek.component_textbook.normal.subject.writing

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBTopicWritingActivity : BaseActivity() {
    private var mTitle: String = ""
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: WritingViewModel
    /**
     * Stays null when the intent has no readable params, which sends initView to showError instead
     * of adding the fragment.
     */
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mOnceAgain: Boolean = false
    private val mCommonViewModel: TbCommonViewModel by viewModels()
    companion object {
        // initParams reads this key through the literal "params", so both must keep the same
        // spelling.
        private const val PARAMS = "params"
        private const val ONCE_AGAIN = "once_again"
        fun startWritingActivity(
            activity: Activity,
            entity: TBCommonJumpParams,
            isOnceAgain: Boolean = false
        ) {
            val intent = Intent(activity, TBTopicWritingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            intent.putExtra(ONCE_AGAIN, isOnceAgain)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        val factory = TbInjectUtils.provideWritingViewModelFactory()
        mViewModel =
            ViewModelProvider(this, factory).get(WritingViewModel::class.java)
        // API 33 and later use the typed getSerializableExtra, while older versions cast with as?,
        // so an extra of the wrong type yields null rather than a crash.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "params",
                TBCommonJumpParams::class.java
            )
        } else {
            intent.getSerializableExtra("params") as? TBCommonJumpParams
        }
        mTitle = mParams?.title ?: ""
        // Defaults to false when the extra was never set.
        mOnceAgain = intent.getBooleanExtra(ONCE_AGAIN, false)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        setTopBarTitle(mTitle)
        setRightTitle(com.iflytek.component_textbook.R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // The flags are written onto mParams itself before it is handed to the result screen.
            mParams?.let {
                it.supportFeedback = false
                it.lastGrade = true
                TBWritingResultActivity.startActivity(
                    this,
                    it
                )
            }
        }
        // Example: when params are present, the fragment replaces the contents of
        // busCommonContainer and the binding root is shown as content; when they are null, only
        // showError runs.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(
                    com.iflytek.component_textbook.R.id.busCommonContainer,
                    TBTopicWritingFragment.newInstance(it)
                )
            }
            showContent(mBinding.root)
        } ?: let {
            showError()
        }


    }

    override fun initData() {
        mCommonViewModel.rightTitleStatus.observe(this) {
            // The !! throws if a null value is ever posted to rightTitleStatus.
            showRightTitle(it!!)
        }
        // When params were missing, this passes the fallbacks 0 and "".
        mViewModel.setResourceData(mResourceId, mResourceCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to every hosted fragment
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStop() {
        super.onStop()
        // Fires on every stop, including when the right title opens the result activity.
        freshEvent()
    }

    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(
                NoneParamsMsgEvent
            )
    }

    override fun showTopBar(): Boolean = true
    override fun keepScreenOn(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Each resume broadcasts the current resource id, which is 0 when no params were given.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(
            mResourceId
        )
    }
}
