/*
 * Hosts the skill-up passage exercise in a screen-on activity with a titled top bar. It reads the
 * jump parameters from the launching intent and gets a SkillUpViewModel from HwInjectUtils'
 * factory in initParams. It then places an HwSuPassageFragment built from those parameters into
 * the common container layout. initData starts loading by passing the topic id and resource code
 * to the view model.
 */
package com.iflytek.component_homework.normal.subject.skillup.passage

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

class HwSuPassageActivity : BaseActivity() {
    private lateinit var mViewModel: SkillUpViewModel
    private var mResourceId: Int = 0
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mTopicId: Int = 0

    /**
     * 跳转参数
     */
    private var mParams: HwCommonJumpParams? = null
    private var mTitle: String = ""
    private var mResourceCode: String = ""

    companion object {
        private const val TAG = "SuPassageActivity"
        private const val PARAMS = "params"

        fun startHwSuPassageActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuPassageActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Keeps the display awake for as long as this activity is shown.
     */
    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
                this,
                HwInjectUtils.provideSkillUpViewModelFactory()
        )[SkillUpViewModel::class.java]
        // A missing extra or one of the wrong type gives null, and each field below falls back to
        // 0 or "".
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // When the parameters are null, the whole view setup is skipped: no title, no return
        // handler and no content.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // The binding is inflated before the transaction because the fragment goes into
            // busCommonContainer inside this layout, whose root is then handed to showContent.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                supportFragmentManager.inTransaction {
                    replace(
                            R.id.busCommonContainer,
                            HwSuPassageFragment.newInstance(it)
                    )
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // Runs the same load call as the narration result page's retry, using the topic id and
        // resource code read in initParams.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun showTopBar(): Boolean {
        return true
    }


}
