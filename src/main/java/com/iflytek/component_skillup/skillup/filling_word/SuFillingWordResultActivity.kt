/*
 * Shows the result of a filling-word exercise. Parameters arrive as a serialized intent extra, and
 * the resource id and code taken from them drive the view model's result request. The observed
 * outcome either fills the content view or shows an error page with retry. The right-title action
 * reopens the exercise with the same parameters and closes this screen.
 */
package com.iflytek.component_skillup.skillup.filling_word

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.fillingword.CommonFillingWordResultPage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class SuFillingWordResultActivity : CommonFillingWordResultPage() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Launch through this so the params land under the key that initParams reads back.
         */
        fun startResultActivity(context: Context, params: CommonJumpParams) {
            val intent = Intent(context, SuFillingWordResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            context.startActivity(intent)
        }
    }

    private var mParams: CommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode: String = ""


    private val mViewModel by viewModels<SuFillingWordViewModel>()


    override fun initParams() {
        super.initParams()
        // From API 33 the typed overload is used; older versions cast instead, giving null if the
        // extra is missing or of another type.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, CommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        }

        // With no params, id 0 and an empty code are still sent as a request.
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(mParams?.supportFeedback.orFalse())
    }

    override fun initData() {
        super.initData()

        // A result with success fills the page; otherwise any error text goes to a debug toast and
        // the error page is shown.
        mViewModel.fillingWordResultLog.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                it.error?.let { error -> debugToast(error) }
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId, mResourceCode)


        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        mParams?.run {
            // These flags are set on the same params object before it is passed on.
            customRightTitle = true
            showTitle = false
            SuFillingWordActivity.startActivity(this@SuFillingWordResultActivity, this)
            finishCurrent()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, not only the first.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }
}
