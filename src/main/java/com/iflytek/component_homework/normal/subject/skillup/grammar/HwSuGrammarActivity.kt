/*
 * Container screen for a grammar knowledge point. initParams builds the SkillUpViewModel and reads
 * HwCommonJumpParams from the intent, using defaults when fields are missing. initView sets the
 * title and back action, then places HwSuGrammarFragment in the common container, or shows the
 * error page when no params arrived. initData starts loading the resource by topic id and resource
 * code.
 */
package com.iflytek.component_homework.normal.subject.skillup.grammar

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

/**
 *  语法知识点页面容器
 */
class HwSuGrammarActivity : BaseActivity() {

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0
    private var mTitle: String = ""

    private lateinit var mViewModel: SkillUpViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    companion object {
        private const val PARAMS = "params"

        fun startGrammarActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuGrammarActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory()).get(SkillUpViewModel::class.java)
        // On API 33 and above the typed getSerializableExtra is used; older versions use the
        // untyped call with a safe cast, which gives null on a type mismatch.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        // Missing values become "" or 0 through orEmpty and orZero.
        mResourceCode = mParams?.resourceCode.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mTopicId = mParams?.topicId.orZero()

        mTitle = mParams?.title.orEmpty()
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }

        // The binding is always inflated, but its root is only shown when params exist.
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

        mParams?.let {
            supportFragmentManager.inTransaction {
                // The fragment receives the same params object through newInstance.
                replace(R.id.busCommonContainer, HwSuGrammarFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: run {
            // No fragment is added in this case.
            showError()
        }
    }

    override fun initData() {
        // The load starts with the topic id and resource code read in initParams.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    /**
     * The top bar stays visible so the title and the back action can be seen.
     */
    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

}
