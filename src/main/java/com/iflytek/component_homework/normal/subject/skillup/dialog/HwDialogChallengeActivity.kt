/*
 * Hosts the dialog challenge screen. The launcher puts HwCommonJumpParams into the intent, and
 * initParams reads them back and gets a SkillUpViewModel scoped to this activity. initView then
 * places HwDialogChallengeFragment in the common container, or shows an error when the params are
 * missing. The fragment shares the same view model, so when it posts processingEnd, the observer
 * in initData flags the params, opens the result activity and finishes this screen. initData also
 * starts loading by passing the topic id and resource code to setResourceParams.
 */
package com.iflytek.component_homework.normal.subject.skillup.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.inTransaction

class HwDialogChallengeActivity : BaseActivity() {

    companion object {

        private const val TAG = "SuPassageActivity"

        private const val PARAMS = "params"

        /**
         * Stores the entity as a serializable extra under PARAMS, which initParams reads back with
         * getSerializableExtra.
         */
        fun startDialogChallengeActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwDialogChallengeActivity::class.java)
                .apply {
                    putExtra(PARAMS, entity)
                }
            activity.startActivity(intent)
        }

    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""

    private var mTitle = ""

    override fun keepScreenOn(): Boolean = true

    override fun initParams() {
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Scoped to this activity, so the fragment, which uses requireActivity(), gets the same
        // instance; that shared instance carries processingEnd back here.
        mViewModel = ViewModelProvider(this, factory)[SkillUpViewModel::class.java]

        // The safe cast leaves mParams null when the extra is absent or of another type, and
        // initView then takes the error branch.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        mParams?.also {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // The binding is inflated only in this branch, once the params are known to be
            // present.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwDialogChallengeFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: kotlin.run {
            showError()
        }
    }

    override fun initData() {
        mViewModel.processingEnd.observe(this, EventObserver {
            // The same params object is modified and then passed on, so the result screen opens
            // with supportFeedback and showRightTitle set to true.
            mParams?.also {
                it.supportFeedback = true
                it.showRightTitle = true
                HwDialogChallengeResultActivity.startDialogChallengeResultActivity(this,it)
                finishCurrent()
            }
        })

        // Runs after the observer is registered; when the params were missing, the defaults of 0
        // and "" are sent.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun showTopBar(): Boolean = true

}
