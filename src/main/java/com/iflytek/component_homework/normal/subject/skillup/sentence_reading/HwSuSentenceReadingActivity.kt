/*
 * Hosts the skill-up sentence reading screen: it reads the launch params, sets the top bar title
 * and places HwSuSentenceReadingFragment, built from the same params, into the shared container
 * layout. In initData, the activity-scoped SkillUpViewModel is asked to load the resource for the
 * topic and resource code.
 */
package com.iflytek.component_homework.normal.subject.skillup.sentence_reading

import android.app.Activity
import android.content.Intent
import android.os.Build

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class HwSuSentenceReadingActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding
    /**
     * This is lateinit; it is assigned in initParams and then used in initData.
     */
    private lateinit var mViewModel: SkillUpViewModel

    private var mHomeworkId = 0
    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    private var mParams: HwCommonJumpParams? = null

    override fun initParams() {
        mViewModel = ViewModelProvider(this,
                HwInjectUtils.provideSkillUpViewModelFactory())
                .get(SkillUpViewModel::class.java)
        // The typed lookup is only available from API 33 on
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initView() {
        // With null params nothing is inflated or shown, and the top bar title stays unset.
        if (mParams != null) {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                supportFragmentManager.inTransaction {
                    replace(R.id.busCommonContainer,
                            HwSuSentenceReadingFragment.newInstance(it))
                }
                // showContent is given the inflated root that holds busCommonContainer, which is
                // the view the fragment is placed into.
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // This runs whether or not params arrived; without them, the request carries the field
        // defaults.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    /**
     * Both overrides answer true, which turns on the base activity's screen-on and top bar options
     * for this screen.
     */
    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {

        /**
         * This must match the key read in initParams for the params to arrive.
         */
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuSentenceReadingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
