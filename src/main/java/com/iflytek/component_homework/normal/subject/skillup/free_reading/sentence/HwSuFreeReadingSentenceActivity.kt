/*
 * Hosts the free reading sentence screen. It reads jump params, sets the top bar title, puts a
 * HwSuFreeReadingSentenceFragment built from those params into a common container layout, and asks
 * the activity's SkillUpViewModel to load the resource. The screen keeps the top bar shown and the
 * display on.
 */
package com.iflytek.component_homework.normal.subject.skillup.free_reading.sentence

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
import com.iflytek.library_common.utils.orZero

class HwSuFreeReadingSentenceActivity : BaseActivity() {

    companion object {

        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuFreeReadingSentenceActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }

    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""

    override fun initParams() {
        // The ViewModel is created first because initData relies on this lateinit field.
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())
            .get(SkillUpViewModel::class.java)
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        // orZero maps a null id to 0, just as orEmpty maps a null string to "".
        mResourceId = mParams?.resourceId.orZero()
        mTopicId = mParams?.topicId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mTitle = mParams?.title.orEmpty()
    }

    override fun initView() {
        // When params are null, initView sets no title, return action or content.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // The binding is inflated here, and its root is passed to showContent only after the
            // fragment transaction is queued.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let { params ->
                supportFragmentManager.inTransaction {
                    // replace swaps any fragment already in busCommonContainer for a new one built
                    // from the same params.
                    replace(
                        R.id.busCommonContainer,
                        HwSuFreeReadingSentenceFragment.newInstance(params)
                    )
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }


    override fun initData() {
        // Uses 0 and "" when the params were missing.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

}
