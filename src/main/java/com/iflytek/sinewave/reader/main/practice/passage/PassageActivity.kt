/*
 * Hosts the passage follow-reading screen. It reads jump parameters from the intent, then either
 * puts a PassageFragment into a shared container layout or shows an error when the parameters are
 * missing. The top bar's right title opens the last-result screen with feedback turned off.
 * Whether that title is shown follows the PracticeViewModel's rightTitleStatus. Each time the
 * activity stops, it posts a refresh event so the book content list reloads.
 */
package com.iflytek.sinewave.reader.main.practice.passage

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.sinewave.reader.R
import com.iflytek.sinewave.reader.main.practice.PracticeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 课文跟读：课文跟读相关页面
 */
class PassageActivity: BaseActivity() {

    private val viewModel: PracticeViewModel by viewModels()

    companion object {
        private const val TAG = "SuPassageActivity"

        private const val PARAMS = "params"

        // Parameters travel as a Serializable extra under PARAMS, which initParams reads back.
        fun startActivity(activity: Activity, entity: CommonJumpParams) {
            activity.startActivity(Intent(activity, PassageActivity::class.java).apply {
                putExtra(PARAMS, entity)
            })
        }
    }

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mTitle: String = ""
    private var mResourceCode: String = ""
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        // A missing or wrongly typed extra gives null, so the fields below fall back to 0 and
        // empty strings.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_last_grade)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {
            // Does nothing if no parameters arrived.
            val params = mParams ?: return@setRightTitleClickEvent
            // Changes the same object held in mParams, so supportFeedback stays false for any
            // later use in this activity.
            params.supportFeedback = false
            PassageResultActivity.startActivity(this,params)
        }

        // The binding supplies the root view shown as content and the container that receives the
        // fragment.
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        val params = mParams
        if (params != null) {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, PassageFragment.newInstance(params))
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {

        // The observer is tied to this activity's lifecycle.
        viewModel.rightTitleStatus.observe(this){
            showRightTitle(it)
        }

    }

    override fun showTopBar() = true

    override fun keepScreenOn(): Boolean = true

    /**
     * 通知书本内容列表刷新数据
     */
    private fun freshEvent() {
        LiveEventBus.get(
            "reader_msg_key_fresh_content_list",
            NoneParamsMsgEvent::class.java
        ).post(NoneParamsMsgEvent)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the result screen covers this one, not only when the
        // activity finishes.
        freshEvent()
    }
}
