/*
 * Hosts the textbook word-completion exercise. The activity reads HwCommonJumpParams from its
 * intent, shows a top bar with the params' title, and places a HwTbWordCompletionFragment, built
 * from the same params, into a common container layout. It then passes the resource, topic and
 * homework ids to the TextbookViewModel it obtains in initParams. The screen is kept on while it
 * is shown.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.completion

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
 * 单词补全
 */
class HwTbWordCompletionActivity : BaseActivity() {
    private var mParams: HwCommonJumpParams? = null
    private lateinit var mBinding: BusActivityCommonContainerBinding
    /**
     * Created in initParams; initData calls it, so initParams must come first.
     */
    private lateinit var mViewModel: TextbookViewModel

    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    /**
     * Falls back to an empty string when params or their title are missing.
     */
    private var mTitle = ""

    override fun initParams() {
        mViewModel =
            ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
                TextbookViewModel::class.java
            )
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // Without params no fragment or content view is created and the page shows its error
        // state.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            // replace rather than add, so only one exercise fragment sits in busCommonContainer.
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbWordCompletionFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Runs even when params are missing, then with ids 0 and an empty resource code.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun keepScreenOn() = true

    override fun showTopBar() = true

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(
                Intent(activity, HwTbWordCompletionActivity::class.java).putExtra(
                    PARAMS,
                    entity
                )
            )
        }
    }
}
