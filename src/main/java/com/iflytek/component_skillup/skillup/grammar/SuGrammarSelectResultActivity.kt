/*
 * Shows the grammar practice result page. The launcher puts a CommonJumpParams into the intent,
 * and initParams reads it back and builds the view model. initData asks that view model for the
 * resource result, then renders it or shows an error. The retry button sends the same request
 * again. The right action reopens the practice screen with the same params and closes this page,
 * and freshEvent broadcasts a refresh message.
 */
package com.iflytek.component_skillup.skillup.grammar

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *@description: 语法练习结果页
 */
class SuGrammarSelectResultActivity : CommonGrammarSelectResultPage() {

    companion object {
        private const val PARAMS = "params"
        fun startActivity(
            activity: Context,
            entity: CommonJumpParams,
        ) {
            val intent = Intent(activity, SuGrammarSelectResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mResourceId: Int = 0
    private var mTitle: String = ""
    private var mResourceCode = ""
    private lateinit var mViewModel: SuGrammarSelectViewModel
    private var mParams: CommonJumpParams? = null // 跳转实体

    override fun initParams() {
        super.initParams()

        val factory = SuInjectorUtils.providerGrammarSelectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SuGrammarSelectViewModel::class.java]

        // If the extra is missing or is another type, mParams stays null and the fields below fall
        // back to 0 and empty strings.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        super.initView()
        //设置动态页
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    /**
     * Nothing happens when mParams is null. Otherwise it changes the received params object in
     * place before passing it on.
     */
    override fun rightJumpAction() {
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            SuGrammarSelectActivity.startActivity(this@SuGrammarSelectResultActivity, this)
            // Closing here keeps the result page out of the back stack once practice restarts.
            finishCurrent()
        }

    }

    /**
     * Posts a payload-free event under a fixed string key. Only listeners registered on that exact
     * key react.
     */
    override fun freshEvent() {
        LiveEventBus.get("su_msg_key_fresh_res_list", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent
        )
    }

    /**
     * mViewModel is lateinit, so initParams must run before this.
     */
    override fun initData() {
        mViewModel.setResourceParams(
            mResourceId, mResourceCode
        )

        mViewModel.resResultInfo.observe(this) {
            // A result whose success field is null goes to showError instead of being rendered.
            it.success?.apply {
                initContentView(this)
            } ?: showError()
        }

        setRetryClick {
            mViewModel.setResourceParams(
                mResourceId, mResourceCode
            )
        }
    }

}
