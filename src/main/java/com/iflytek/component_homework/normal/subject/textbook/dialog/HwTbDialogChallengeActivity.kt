/*
 * Hosts a textbook dialog challenge: it reads jump parameters from the intent, shows a fragment
 * built from them in a common container, and passes the resource identifiers to a shared
 * TextbookViewModel. When the view model signals that processing has ended, the parameters are
 * forwarded with two flags enabled to the result activity, and this screen finishes. initParams
 * must run before the other init methods, because they read the fields and view model it sets.
 */
package com.iflytek.component_homework.normal.subject.textbook.dialog

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.inTransaction

class HwTbDialogChallengeActivity : BaseActivity() {

    private var mParams: HwCommonJumpParams? = null

    private var mTitle = ""
    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mHomeworkId = 0

    private lateinit var mViewModel: TextbookViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]

        // A missing or wrongly typed extra becomes null through the safe cast, so every field
        // below keeps its default of 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // Without params the method returns before the title, back handler or content are set.
        mParams ?: return
        setTopBarTitle(mTitle)
        setReturnClickEvent { onBackPressed() }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Copying the mutable property into a local val lets the null check smart-cast it for the
        // fragment call.
        val params = mParams
        if (params != null) {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbDialogChallengeFragment.newInstance(params))
            }
            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        mViewModel.processingEnd.observe(this, EventObserver {
            mParams?.let { params ->
                params.supportFeedback = true
                params.showRightTitle = true
                HwTbDialogChallengeResultActivity.startDialogChallengeResultActivity(this@HwTbDialogChallengeActivity, params)
                finishCurrent()
            }
        })
        // Passes the values read in initParams, including their defaults when the extra was
        // absent.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "SuPassageActivity"
        private const val PARAMS = "params"
        fun startDialogChallengeActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbDialogChallengeActivity::class.java)
            // The extra is stored under the same PARAMS key that initParams reads back.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
