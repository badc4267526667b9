/*
 * Opens the reading-evaluation page for a consolidation exercise. startHwSuNarrationActivity
 * passes an HwCommonJumpParams, initParams unpacks it and gets a SkillUpViewModel owned by this
 * activity, initView places HwSuNarrationFragment in the common container, and initData asks the
 * ViewModel to load the resource. The fragment fetches the same ViewModel through its activity, so
 * its observers receive the load started here.
 */
package com.iflytek.component_homework.normal.subject.skillup.narration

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
 * <p>文件描述：巩固加强朗读评测入口Activity<p>
 */
class HwSuNarrationActivity : BaseActivity() {

    /**@title 资源id[resourceId]*/
    private var mResourceId = 0
    /**@title 作业id[mTopicId]*/
    private var mTopicId = 0

    /**@title 资源code*/
    private var mResourceCode = ""

    /**
     * Only assigned inside initView when parameters were received; because it is lateinit, reading
     * it before then throws.
     */
    private lateinit var mBinding: BusActivityCommonContainerBinding

    /**@title 参数Entity*/
    private var mParams: HwCommonJumpParams? = null

    /**@title 标题*/
    private var mTitle = ""

    private lateinit var mViewModel: SkillUpViewModel

    override fun initParams() {
        val factory: ViewModelProvider.Factory =
            HwInjectUtils.provideSkillUpViewModelFactory()
        // This activity owns the instance, so HwSuNarrationFragment asking with requireActivity()
        // and the same factory gets this same object.
        mViewModel = ViewModelProvider(this, factory)[SkillUpViewModel::class.java]
        // A missing or differently typed extra yields null instead of an exception, and the fields
        // below then keep 0 and empty strings.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        if (mParams != null) {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                supportFragmentManager.inTransaction {
                    // replace leaves a single fragment in the container.
                    this.replace(R.id.busCommonContainer, HwSuNarrationFragment.newInstance(it))
                }
                showContent(mBinding.root)
            } ?: let {
                showError()
            }
        }
    }

    /**
     * Depends on initParams having already filled mTopicId and mResourceCode.
     */
    override fun initData() {
        // 设置巩固加强天天练资源参数,触发资源加载
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }


    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    companion object {
        /**@title 数据传输时Intent的key*/
        private const val PARAMS = "params"

        /**@title TAG*/
        private const val TAG = "HwSuNarrationActivity"

        /**
         * <p>@描述：需要传数据的启动方式<p>
         *
         * @param activity
         * @param entity
         */
        fun startHwSuNarrationActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuNarrationActivity::class.java)
            // The key must match the one initParams reads.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

}
