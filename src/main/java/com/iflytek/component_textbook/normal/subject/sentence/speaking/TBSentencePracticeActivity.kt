/*
 * Hosts the sentence-practice screen. It reads a TBCommonJumpParams from the launching intent,
 * places a TBSentencePracticeFragment built from it in the layout container, and passes the
 * resource id and code to a SentenceViewModel scoped to this activity. initParams fills the fields
 * that initView and initData read, so it has to run before them. Each time the screen stops, it
 * posts a refresh event on LiveEventBus.
 */
package com.iflytek.component_textbook.normal.subject.sentence.speaking

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbActivitySentencePracticeBinding
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBSentencePracticeActivity : BaseActivity() {

    private lateinit var mBinding: TbActivitySentencePracticeBinding
    /**
     * Null when the intent carried no params or an extra of another type; initView then shows the
     * error state instead of the fragment.
     */
    private var mParams: TBCommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode: String = ""

    private lateinit var mViewModel: SentenceViewModel
    private var mTitle = ""

    override fun initParams() {
        // Built with the factory from TbInjectUtils and scoped to this activity through
        // ViewModelProvider.
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory()).get(
            SentenceViewModel::class.java
        )

        (intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams)?.let {
            mParams = it
            mResourceId = it.resourceId
            // A null code or title falls back to an empty string, so these non-null fields always
            // hold a value.
            mResourceCode = it.resourceCode ?: ""
            mTitle = it.title ?: ""
        }
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setReturnClickEvent { onBackPressed() }

        mBinding = TbActivitySentencePracticeBinding.inflate(layoutInflater)

        // The fragment is added and the content shown only when params arrived; otherwise the
        // error view is shown.
        if (mParams != null) {
            supportFragmentManager.inTransaction {
                replace(
                    R.id.tbSentencePracticeContainer,
                    TBSentencePracticeFragment.newInstance(mParams!!)
                )
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        // Runs even when no params were read, and then passes the defaults: 0 and the empty code.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java).post(
            NoneParamsMsgEvent
        )
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        // Fires on every stop, including when the app only goes to the background, so observers of
        // that key are told each time practice is left.
        freshEvent()
    }

    companion object {
        /**
         * 封装参数
         */
        private const val PARAMS = "params"

        /**
         * 跳转Activity
         * @param activity Activity
         * @param entity TBCommonJumpParams
         */
        fun startSentencePracticeActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBSentencePracticeActivity::class.java)
            // The params travel as a Serializable extra, matching the getSerializableExtra read in
            // initParams.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
