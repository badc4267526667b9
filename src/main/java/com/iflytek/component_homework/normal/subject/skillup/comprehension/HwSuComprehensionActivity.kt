/*
 * Hosts the comprehension exercise as a fragment inside a shared container layout, under a top bar
 * with the screen kept on. initParams creates the SkillUpViewModel and reads the params. initView
 * then swaps in a fragment built from those params, or shows an error when they are missing.
 * initData asks the view model for the topic's resource. The view model is scoped to this
 * activity, so any requester using this activity as owner gets the same instance.
 */
package com.iflytek.component_homework.normal.subject.skillup.comprehension

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

class HwSuComprehensionActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"
        fun startComprehensionActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuComprehensionActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mTitle: String = ""
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true

    override fun initParams() {
        // The view model is created before anything else, because initData relies on it, and it
        // uses the same factory as the cloze result page.
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())[SkillUpViewModel::class.java]
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId= mParams?.resourceId ?:0
        mTopicId = mParams?.topicId ?:0
        mResourceCode= mParams?.resourceCode ?: ""
        // A missing title becomes an empty string in the top bar.
        mTitle = mParams?.title?:""

    }

    override fun initView() {
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // The binding is inflated only to host the container, and its root becomes the page
            // content once the fragment transaction is queued.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?: run {
                showError()
                return
            }

            // The call uses replace rather than add, so a recreated activity swaps in a new
            // fragment instead of stacking it on a restored one.
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    HwSuComprehensionFragment.newInstance(it)
                )
            }

            showContent(mBinding.root)
        } ?: run {
            // Without params nothing is inflated, and the error state is shown in place of
            // content.
            showError()
        }


    }

    override fun initData() {
       // This runs even when params were missing, with topic 0 and an empty resource code.
       mViewModel.setResourceParams(mTopicId,mResourceCode)
    }
}
