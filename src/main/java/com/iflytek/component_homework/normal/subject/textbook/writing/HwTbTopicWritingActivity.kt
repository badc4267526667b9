/*
 * Hosts HwTbTopicWritingFragment inside the common container layout, under a top bar whose title
 * comes from the jump params. initParams reads the serialized params and gets a TextbookViewModel
 * scoped to this activity. initView mounts the fragment, or shows the error state when the params
 * are missing. initData passes the topic and resource ids to setResourceParams. Activity results
 * are forwarded to the attached fragments, and the screen is kept on.
 */
package com.iflytek.component_homework.normal.subject.textbook.writing

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

/**
 * 书写容器页
 */
class HwTbTopicWritingActivity : BaseActivity() {

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mHomeworkId = 0

    private lateinit var mBinding: BusActivityCommonContainerBinding

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbTopicWritingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)

        // The as? cast yields null for a missing or mismatched extra. The fields below then keep 0
        // or an empty string, and initData still sends those values.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        val params = mParams
        if (params != null) {
            setTopBarTitle(mTitle)

            setReturnClickEvent {
                onBackPressed()
            }

            // mBinding is assigned only in this branch, so it stays uninitialized when the params
            // are null.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                // replace leaves only this fragment in busCommonContainer, rather than stacking it
                // on top of whatever was there.
                replace(R.id.busCommonContainer, HwTbTopicWritingFragment.newInstance(params))
            }

            showContent(mBinding.root)
        } else {
            showError()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(
            mTopicId, mResourceCode, mResourceId, mHomeworkId
        )
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /*
        * 处理二级子fragment的回调方法
        */
        supportFragmentManager.fragments.forEach {
            // Every top-level fragment of this manager receives every result, so each one must
            // filter by requestCode itself. Child fragment managers are not walked here.
            it.onActivityResult(requestCode, resultCode, data)
        }
    }
}
