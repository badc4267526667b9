/*
 * Hosts the phonogram training screen: it reads the launch params from the intent, shows them in a
 * fragment container and starts the resource load on a SkillUpViewModel. The ViewModel is scoped
 * to this activity, so the hosted HwSuPhonogramTrainFragment gets the same instance through
 * requireActivity() and observes the load started here. initView and initData read the fields that
 * initParams fills.
 */
package com.iflytek.component_homework.normal.subject.skillup.phonogram.train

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

class HwSuPhonogramTrainActivity : BaseActivity() {
    /**
     * Activity-scoped, so the fragment shares this instance and its loaded data.
     */
    private lateinit var mViewModel: SkillUpViewModel
    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: HwCommonJumpParams? = null
    private var mTitle = ""
    override fun initParams() {
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(
            SkillUpViewModel::class.java
        )

        // as? turns a missing or wrong-typed extra into null, and the fields below then fall back
        // to 0 and "".
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // Runs only when params were parsed; with null params no content or title is set.
        mParams?.apply {
            setTopBarTitle(mTitle)
            setReturnClickEvent { this@HwSuPhonogramTrainActivity.onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                // The fragment gets the same params object through its own arguments bundle.
                supportFragmentManager.inTransaction {
                    this.replace(
                        R.id.busCommonContainer,
                        HwSuPhonogramTrainFragment.newInstance(it)
                    )
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // Starts the load that the fragment waits on; the fragment's retry button calls this again
        // with the same topic id and resource code.
        mViewModel.setResourceParams(mTopicId,mResourceCode)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "SuPassageActivity"
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startPhonogramTrainActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent =
                Intent(activity, HwSuPhonogramTrainActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
