/*
 * Hosts the word retelling practice screen. It reads the jump parameters, sets the top bar title,
 * places a TBWordPracticeFragment built from those params in the common container, and asks a
 * WordViewModel to load the resource. Without params it shows the error state instead of the
 * fragment, while initData still calls setResourceData with the defaulted id 0 and empty code.
 * Each onStop posts a refresh event with no arguments on the event bus.
 */
package com.iflytek.component_textbook.normal.subject.word.speak

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.word.WordViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 单词复述作业应用Activity
 */
class TBWordPracticeActivity : BaseActivity() {

    companion object {
        private const val TAG = "WordPracticeActivity"
        private const val PARAMS = "params"
        fun startWordPracticeActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBWordPracticeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    /**
     * The binding is inflated in initView, and its root becomes the content only when params are
     * present.
     */
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mTitle = ""
    private var mResourceCode = ""
    private lateinit var mViewModel: WordViewModel

    /**
     * initParams runs first here, so the ViewModel and the resource fields are set before initView
     * and initData read them.
     */
    override fun initParams() {
        //viewmodel初始化
        mViewModel =
            ViewModelProvider(this, TbInjectUtils.provideWordViewModelFactory()).get(
                WordViewModel::class.java)
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        setTopBarTitle(mTitle)
        setReturnClickEvent { onBackPressed() }
        // With null params, the error state is shown, and both the fragment transaction and
        // showContent are skipped.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, TBWordPracticeFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        mViewModel.setResourceData(mResourceId, mResourceCode)
    }

    override fun showTopBar(): Boolean = true
    override fun keepScreenOn() = false
    private fun freshEvent() {
        LiveEventBus.get("msg_key_multi_level_fresh_content_list",
            NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    /**
     * The refresh event fires on every stop, whether the user leaves this screen or it goes to the
     * background, so listeners on that key reload their content list.
     */
    override fun onStop() {
        super.onStop()
        freshEvent()
    }
}
