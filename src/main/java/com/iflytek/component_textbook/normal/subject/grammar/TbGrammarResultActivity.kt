/*
 * Shows the result page for grammar select practice on top of the shared result page. `initParams`
 * reads the jump params from the intent and creates the view model. `initView` uses the params to
 * set the feedback and next-chapter options, then `initData` asks the view model to load the
 * resource and renders it, or an error page when it fails. The right-side action and the
 * next-chapter action both reuse the stored resource id and params. Each resume posts the resource
 * id on the event bus.
 */
package com.iflytek.component_textbook.normal.subject.grammar

import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TextbookNextChapterHelper
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultPage
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.jeremyliao.liveeventbus.LiveEventBus

class TbGrammarResultActivity : CommonGrammarSelectResultPage() {

    private var mParams: TBCommonJumpParams? = null

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    /**
     * True for the last grade, which hides the next-chapter button.
     */
    private var mLastGrade: Boolean = false

    private lateinit var mViewModel: TbGrammarViewModel

    companion object {
        private const val PARAMS: String = "params"

        /**
         * The literal "params" must match `PARAMS`, which `initParams` reads back.
         */
        fun startTbGrammarResultAct(activity: BaseActivity, params: TBCommonJumpParams) {
            val intent = Intent(activity, TbGrammarResultActivity::class.java)
            intent.putExtra("params", params)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        super.initParams()

        mViewModel = ViewModelProvider(this, TbInjectUtils.provideGrammarViewModelFactory())
            .get(TbGrammarViewModel::class.java)

        // API 33 and above use the typed extra getter. Older versions cast, and `as?` yields null
        // on a missing or wrong-typed extra.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, TBCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        }
        // Without params, the last-grade flag is false, the id is 0 and the code is empty.
        mLastGrade = mParams?.lastGrade.orFalse()

        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showDynamicPage(mParams?.supportFeedback ?: false)

        showNextChapterButton(!mLastGrade)
    }

    /**
     * Mutates the stored params so the grammar screen opens on tab 1 with a custom right title and
     * no title, then closes this page. Does nothing when params are null.
     */
    override fun rightJumpAction() {
        mParams?.let {
            it.initTabPos = 1
            it.customRightTitle = true
            it.showTitle = false
            TbGrammarActivity.startTbGrammarAct(this, it)
            finishCurrent()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // A non-null `success` is rendered; otherwise the error state is shown.
        mViewModel.resResult.observe(this@TbGrammarResultActivity) {
            it.success?.let { success ->
                initContentView(success)
            } ?: showError()
        }

        // Retry sends the same id and code again to reload.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun loadNextChapterData() {
        TextbookNextChapterHelper.go(this, mResourceId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from other screens, and posts 0 when params were
        // missing.
        LiveEventBus.get("msg_key_multi_level_resource_id", Int::class.java).post(mResourceId)
    }

}
