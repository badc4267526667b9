/*
 * Runs the follow-along reading screen, which hosts a TBReadingFragment built from the
 * TBCommonJumpParams in the launching intent. initParams creates the SentenceViewModel and reads
 * the resource id, code and title. initView sets the top bar and puts the fragment in the shared
 * container. initData then passes the id and code to the view model. The screen stays on while
 * shown, and each onStop posts a refresh event on the event bus.
 */
package com.iflytek.component_textbook.normal.subject.sentence.reading

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 跟读页面
 */
class TBReadingActivity : BaseActivity() {

    private lateinit var mViewModel: SentenceViewModel
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: TBCommonJumpParams? = null
    private var mTitle: String = ""

    override fun initParams() {
        // Created first, because initData uses it and it is lateinit.
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory()).get(
            SentenceViewModel::class.java
        )
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // Missing params leave the id at 0 and the title and code empty.
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        //设置标题
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            // The top bar's return button goes through the same path as the system back key.
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // The fragment and content view are only set up when params exist; otherwise only the
        // error view is shown.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBReadingFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Runs even without params, using the default id and code.
        mViewModel.setResourceParams(this.mResourceId, this.mResourceCode)
    }

    override fun showTopBar(): Boolean = true

    /**
     * 保持屏幕常亮
     */
    override fun keepScreenOn(): Boolean = true

    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun onStop() {
        super.onStop()
        // onStop fires whenever the page leaves the foreground, not only when it finishes, so the
        // refresh may be posted several times.
        freshEvent()
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * Stores the params under the same PARAMS key that initParams reads back.
         */
        fun startActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBReadingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
