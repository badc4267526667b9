/*
 * Hosts the textbook quick-marking screen by reading jump parameters from the intent, showing them
 * inside a common container layout through HwTbQuickAnsFragment and handing the resource
 * parameters to a TextbookViewModel. initParams fills the view model and the copied fields that
 * initView and initData then read.
 */
package com.iflytek.component_homework.normal.subject.textbook.quickans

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
 * 描述：快批
 *
 */
class HwTbQuickAnsActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwTbQuickAnsActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mHomeworkId = 0
    private var mTopicId = 0

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)
        // The older untyped getSerializableExtra is used on every API level; a missing or
        // wrong-typed extra leaves mParams null and every copied field at its default of 0 or an
        // empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // Without params the whole setup is skipped, so no title, back handler or content is
        // shown.
        mParams?.also {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

            mParams?.let {
                // The fragment is created from the same params object and placed into
                // busCommonContainer before the inflated root is shown.
                supportFragmentManager.inTransaction {
                    replace(R.id.busCommonContainer, HwTbQuickAnsFragment.newInstance(it))
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(
            mTopicId,
            mResourceCode,
            mResourceId,
            mHomeworkId
        )
    }

    /**
     * These overrides return true for the top-bar and keep-screen-on hooks of BaseActivity, and
     * the top bar carries the title set in initView.
     */
    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

}
