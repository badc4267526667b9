/*
 * Hosts HwSuPhonogramChallengeFragment in a shared container layout, with a top bar and the screen
 * kept on. initParams builds the SkillUpViewModel and copies the HwCommonJumpParams extra into
 * fields, using 0 or empty defaults when it is absent. initView sets the title and back action,
 * then places a fragment built from the same params into the container. initData asks the view
 * model to load the resource by topic id and resource code.
 */
package com.iflytek.component_homework.normal.subject.skillup.phonogram.challenge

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

class HwSuPhonogramChallengeActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"


        fun startPhonogramChallengeActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuPhonogramChallengeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mResourceId = 0

    private var mTopicId = 0

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mTitle: String = ""
    private var mResourceCode = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(SkillUpViewModel::class.java)
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // If params are missing, the whole block is skipped, so no title, content or error view is
        // set here.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // The inflated root is handed to showContent rather than to setContentView.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let { params ->
                supportFragmentManager.inTransaction {
                    // replace discards any fragment already in busCommonContainer and adds a new
                    // one built from the params.
                    replace(R.id.busCommonContainer, HwSuPhonogramChallengeFragment.newInstance(params))
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // Uses 0 and an empty code when the intent carried no params.
        mViewModel.setResourceParams(topicId = mTopicId, resourceCode = mResourceCode)
    }

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true
}
