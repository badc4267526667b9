/*
 * Shows the result page for a passage practice on top of CommonPassageResultPage. initParams reads
 * the jump params from the intent and creates the view model. initView picks the page variant from
 * the feedback flag. initData observes resultPageData and then asks for it using the stored
 * resource id and code. The right-hand action reopens the practice screen and closes this page.
 * freshEvent posts a bus event so result lists can reload.
 */
package com.iflytek.component_skillup.skillup.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class SuPassageResultActivity : CommonPassageResultPage() {
    override fun freshEvent() {
        //发送刷新成绩列表事件
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
    }

    override fun rightJumpAction() {
        // Does nothing when the params could not be read. It changes the shared params object in
        // place before passing it on.
        mParams?.let {
            it.customRightTitle = true
            it.showTitle = false
            SuPassageActivity.startActivity(this, it)
            finishCurrent()
        }

    }


    private lateinit var mViewModel: SuPassageViewModel
    override fun initParams() {
        super.initParams()
        // The safe cast gives null when the extra is missing or of another type. The id then falls
        // back to 0 and the code to an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mViewModel = ViewModelProvider(this, SuInjectorUtils.providePassageViewModelFactory())
                .get(SuPassageViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        super.initData()
        mViewModel.resultPageData.observe(this, Observer {
            // Any emission without success is handled as an error.
            if (it.success != null) {
                initContentView(it.success!!)
            } else {
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        })
        // Starts the load. A retry repeats the request with the same stored id and code.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mParams: CommonJumpParams? = null

    companion object {
        private const val PARAMS = "params"
        private const val TAG = "SuPassageResultActivity"

        /**
         * 启动
         */
        fun startSuPassageResultActivity(activity: Activity, params: CommonJumpParams) {
            val intent = Intent(activity, SuPassageResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
