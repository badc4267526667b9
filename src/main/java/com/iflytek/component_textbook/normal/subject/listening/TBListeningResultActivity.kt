/*
 * Shows the result of a listening exercise. initParams reads the jump parameters from the
 * launching intent into fields, and initView and initData rely on those fields. The view model's
 * result log then either fills the shared result page or shows an error with a retry. From the
 * page the user can relaunch the exercise or move to the next chapter.
 */
package com.iflytek.component_textbook.normal.subject.listening

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.widget.result.listening.CommonListeningResultPage
import com.jeremyliao.liveeventbus.LiveEventBus

class TBListeningResultActivity : CommonListeningResultPage() {

    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""

    private var mLastGrade = false

    private lateinit var mViewModel: TBListeningViewModel

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideListeningViewModelFactory())
            .get(TBListeningViewModel::class.java)
        // On Android 13 and later the typed getSerializableExtra overload is used, and older
        // versions use the untyped call with a safe cast. Either way, a missing or wrongly typed
        // extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        // When params are null, each field keeps a non-null default, so later calls still get
        // values to work with.
        mLastGrade = mParams?.lastGrade ?: false
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mGuid = mParams?.guid ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)
        // The next-chapter button is hidden only when the params mark this as the last grade.
        showNextChapterButton(!mLastGrade)
    }

    /**
     * Changes the same params object before passing it on, so the relaunched exercise gets a
     * custom right title and no title. Nothing happens if params are null.
     */
    override fun rightJumpAction() {
        mParams?.apply {
            customRightTitle = true
            showTitle = false
            TBListeningActivity.startListeningActivity(this@TBListeningResultActivity, this)
            finishCurrent()
        }
    }

    override fun initData() {
        // A log with a non-null success value fills the page. Any other emission, including one
        // that carries only an error, shows the error state.
        mViewModel.listeningResultLog.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
        mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)
        // Retry repeats the same request with the stored identifiers.
        setRetryClick {
            mViewModel.setResourceData(mResourceId, mResourceCode, mGuid)
        }
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this@TBListeningResultActivity as BaseActivity, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        // Posts the current resource id under this event key on every resume, not only the first
        // one.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * Stores the params as a serializable extra under PARAMS, the key that initParams reads
         * back.
         */
        fun startListeningResultActivity(activity: Activity, params: TBCommonJumpParams) {
            val newIntent = Intent(activity, TBListeningResultActivity::class.java)
            newIntent.putExtra(PARAMS, params)
            activity.startActivity(newIntent)
        }

    }
}
