/*
 * Opens a dialog practice screen from jump params, hosts a TBDialogPracticeFragment in its
 * container and offers a right-side title action that opens the challenge screen with the same
 * params. initParams gets the SentenceViewModel and FragmentStateManagementHelper and unpacks the
 * params, which initView and initData then read, so initParams must run first. The helper's status
 * stream sets mIsInProcessing, which gates the challenge action. Resource params go to the view
 * model in initData and again on restart, and each stop posts a list-refresh event on
 * LiveEventBus.
 */
package com.iflytek.component_textbook.normal.subject.sentence.dialog.practice

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.databinding.TbActivitySentencePracticeBinding
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.subject.sentence.dialog.challenge.TBDialogChallengeActivity
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.BusInjectUtils
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus

class TBDialogPracticeActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"

        fun startDialogPracticeActivity(activity: Activity, entity: TBCommonJumpParams) {
            val intent = Intent(activity, TBDialogPracticeActivity::class.java)
            // putExtra stores the params as a Serializable, and initParams reads the value back
            // under the same PARAMS key with getSerializableExtra.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: TbActivitySentencePracticeBinding
    private lateinit var mViewModel: SentenceViewModel
    private lateinit var mStatusHelper: FragmentStateManagementHelper
    /**
     * True only while the helper's status is recording or evaluating; while it is set, the
     * right-title click returns without opening the challenge page.
     */
    private var mIsInProcessing: Boolean = false
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""
    private var mParams: TBCommonJumpParams? = null

    override fun showTopBar(): Boolean {
        return true
    }
    override fun keepScreenOn(): Boolean {
        return true
    }
    override fun initParams() {
        mViewModel = ViewModelProvider(this, TbInjectUtils.provideSentenceViewModelFactory()).get(SentenceViewModel::class.java)
        mStatusHelper = ViewModelProvider(this, BusInjectUtils.provideFragmentStateManagementViewModelFactory()).get(FragmentStateManagementHelper::class.java)

        // A missing or wrong-typed extra gives null through as?, so the fields below fall back to
        // 0 and empty strings and initView adds no fragment.
        mParams = intent.getSerializableExtra(PARAMS) as? TBCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setRightTitle(R.string.bus_str_challenge)
        showRightTitle(true)
        setReturnClickEvent {
            onBackPressed()
        }
        setRightTitleClickEvent {

            if (mIsInProcessing) {
                return@setRightTitleClickEvent
            }
            mParams?.let { TBDialogChallengeActivity.startSuDialogChallengeActivity(this, it) }
        }

        mBinding = TbActivitySentencePracticeBinding.inflate(layoutInflater)
        // Without params, no fragment is added and showContent is never called for the inflated
        // layout.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.tbSentencePracticeContainer, TBDialogPracticeFragment.newInstance(it))
            }
            showContent(mBinding.root)
        }
    }

    override fun initData() {
        // statuses 100 and 101 block opening the challenge page
        mStatusHelper.currentStatus.observe(this) { currentStatus ->
            mIsInProcessing = currentStatus == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING || currentStatus == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }

        // onRestart sends this same id and code pair again each time the activity comes back to
        // the foreground.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }


    override fun onStop() {
        super.onStop()
        // Posted on every stop, including when the challenge page covers this one, not only when
        // the activity finishes.
        LiveEventBus.get("msg_key_multi_level_fresh_content_list", NoneParamsMsgEvent::class.java)
            .post(NoneParamsMsgEvent)
    }

    override fun onRestart() {
        super.onRestart()
        // Skips the call if initParams has not yet assigned the lateinit view model, since reading
        // it would throw.
        if (::mViewModel.isInitialized) {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }


}
