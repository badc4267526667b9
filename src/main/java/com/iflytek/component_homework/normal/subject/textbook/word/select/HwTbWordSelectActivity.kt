/*
 * Hosts the word picture-selection exercise: it reads an HwCommonJumpParams from the launch
 * intent, creates the shared TextbookViewModel and places HwTbWordSelectFragment in the common
 * container. The fragment gets the same ViewModel through the activity scope, so the resource IDs
 * pushed in initData drive the data the fragment observes. initParams must run before initView and
 * initData, because both read the lateinit ViewModel and the parsed params.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.select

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
 * 描述：单词选图题
 *
 */
class HwTbWordSelectActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS, which initParams reads back with
         * the same key.
         */
        fun startWordSelectActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbWordSelectActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mTitle: String = ""
    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode: String = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)

        // The safe cast gives null when the extra is missing or of another type, and initView then
        // shows the error state.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        // Each missing ID falls back to 0 and each missing string to "".
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // The local copy lets the nullable var property be smart-cast to non-null for newInstance.
        val params = mParams
        if (params == null)
            showError()
        else {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            //构建fragment
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbWordSelectFragment.newInstance(params))
            }
            showContent(mBinding.root)
        }
    }

    override fun initData() {
        // The fragment's retry handler repeats this same call, so a failed load can be requested
        // again with identical IDs.
        mViewModel.setResourceParams(
            topicId = mTopicId,
            resourceCode = mResourceCode,
            resourceId = mResourceId,
            homeworkId = mHomeworkId
        )
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
