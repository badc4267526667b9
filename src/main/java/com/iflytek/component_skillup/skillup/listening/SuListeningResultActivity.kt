/*
 * Shows the result page of a listening exercise on top of CommonListeningResultPage. initParams
 * reads the CommonJumpParams from the launching Intent and builds the view model, so initView and
 * initData depend on it running first. initData requests the resource by id and code and renders
 * whatever resResult delivers. The right action relaunches the exercise with the same params.
 */
package com.iflytek.component_skillup.skillup.listening

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Description: 听说习题结果界面
 */
class SuListeningResultActivity : CommonListeningResultPage() {

    /**
     * 资源id
     */
    private var mResourceId = 0
    /**
     * 资源编码
     */
    private var mResourceCode = ""

    private var mParams : CommonJumpParams? = null

    /**
     * 页面标题
     */
    private var mTitle = ""

    private lateinit var mViewModel : SuListeningViewModel

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this,
            SuInjectorUtils.provideListeningViewModelFactory())
            .get(SuListeningViewModel::class.java)
        // A missing or non-CommonJumpParams extra gives null, leaving id 0, code "" and title "".
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        super.initView()
        // With no params, feedback support defaults to false.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }


    override fun rightJumpAction() {
        // The same params object is mutated and reused, so the relaunched exercise gets these
        // title flags plus the original resource fields.
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            //重新进入
            SuListeningActivity.startActivity(this@SuListeningResultActivity, this)
            finishCurrent()
        }
    }

    override fun initData() {


        // Retry repeats this same request with the stored id and code.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        //重试时重新加载
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }

        // Each emission either builds the content from success or, when success is null, shows the
        // error state.
        mViewModel.resResult.observe(this, Observer { data ->
            if (data.success != null) {
                initContentView(data.success!!)
            } else {
                showError()
            }
        })

    }

    /**
     * 通知刷新资源列表
     */
    override fun freshEvent() {
        // Posts a parameterless event; only observers of this key with the same event type receive
        // it.
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent)
    }

    companion object {

        /**
         * 启动界面
         */
        fun startSuListeningResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            var intent = Intent(activity, SuListeningResultActivity::class.java)
            // Put as Serializable, matching getSerializableExtra in initParams.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }

        private const val PARAMS = "params"
    }
}
