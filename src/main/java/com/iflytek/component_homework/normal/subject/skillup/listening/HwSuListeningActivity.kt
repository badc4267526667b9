/*
 * Entry activity for the listen-and-choose exercise, which hosts HwSuListeningFragment in a shared
 * container layout under a titled top bar. initParams gets a SkillUpViewModel scoped to this
 * activity and copies the jump parameters from the intent. initView places the fragment and shows
 * the container, and initData then starts the resource request with the topic id and resource
 * code. The screen is kept on while the page is open.
 */
package com.iflytek.component_homework.normal.subject.skillup.listening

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

/**
 * desc   : 听后选择入口页面
 */
class HwSuListeningActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        /**
         * 跳转
         */
        fun startHwSuListeningActivity(activity: Activity,entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwSuListeningActivity::class.java).apply {
                    putExtra(PARAMS, entity)
                }
            )
        }
    }

    private lateinit var mViewModel: SkillUpViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    //资源码
    private var mResourceCode: String = ""
    //标题
    private var mTitle: String = ""

    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(SkillUpViewModel::class.java)
        // No API-level branch here: a missing or mistyped extra casts to null.
        mParams =
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // Without params it returns before mBinding is inflated, so no content is shown and
        // mBinding must not be read afterwards.
        mParams ?: return
        setTopBarTitle(mTitle)
        setReturnClickEvent { onBackPressed() }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        mParams?.let {
            // The fragment receives the whole params object, not the separate fields copied above.
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwSuListeningFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Uses the values captured in initParams and does not check whether mParams was present.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

}
