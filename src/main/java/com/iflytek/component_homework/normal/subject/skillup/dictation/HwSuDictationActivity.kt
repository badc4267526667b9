/*
 * Dictation screen that shows HwSuDictationFragment inside the shared container layout. initParams
 * must run first: it creates the activity-scoped SkillUpViewModel and copies the title, topic and
 * resource code out of the intent's jump params. initView sets the top bar and places the fragment
 * only when params are present. initData then starts the load through the view model, and this
 * activity observes none of its results.
 */
package com.iflytek.component_homework.normal.subject.skillup.dictation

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
 * 默写
 */
class HwSuDictationActivity : BaseActivity() {

    companion object {

        private const val PARAMS = "params"

        // 启动
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuDictationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SkillUpViewModel

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: HwCommonJumpParams? = null

    private var mTitle = ""

    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTopicId = 0

    override fun initParams() {
        // 初始化数据
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())
            .get(SkillUpViewModel::class.java)

        // If the extra is missing or of the wrong type, this is null, the fields keep 0 and empty
        // string, and initView builds no content.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mParams?.run {
            mResourceCode = this.resourceCode
            mResourceId = this.resourceId
            mTitle = this.title
            mTopicId = this.topicId
        }
    }

    override fun initView() {

        mParams?.run {
            // 设置topbar标题
            setTopBarTitle(mTitle)
            // The top-bar return button behaves like the system back button.
            setReturnClickEvent {
                onBackPressed()
            }
            // 加载容器
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            // 加载布局
            mParams?.let {
                // The fragment gets the same params object the activity received and goes into the
                // busCommonContainer view of the inflated binding.
                supportFragmentManager.inTransaction {
                    replace(R.id.busCommonContainer, HwSuDictationFragment.newInstance(it))
                }
                showContent(mBinding.root)
            } ?: run {
                showError()
            }
        }
    }

    /**
     * This runs even without params, in which case it requests topic 0 with an empty resource
     * code.
     */
    override fun initData() {
        // 开始请求数据
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    /**
     * Keeps the screen from turning off while this activity is shown.
     */
    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
