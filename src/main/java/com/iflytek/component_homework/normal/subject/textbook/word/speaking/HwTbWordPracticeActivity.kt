/*
 * Hosts the textbook word follow-reading screen: it reads jump params from its intent, gets a
 * TextbookViewModel scoped to itself, and places HwTbWordPracticeFragment into the common
 * container. The fragment gets its ViewModel from the same activity scope, so both share one
 * instance. The loading request made in initData reaches the fragment's observers through that
 * instance. With no params, an error view is shown and no fragment is added.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.speaking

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
 * @desc 课本 - 单词跟读
 */
class HwTbWordPracticeActivity : BaseActivity() {
    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a serializable extra under PARAMS, which initParams reads back.
         */
        fun startWordPracticeActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbWordPracticeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mTopicId = 0

    private var mTitle = ""
    private var mResourceCode = ""

    private lateinit var mViewModel: TextbookViewModel

    override fun showTopBar() = true

    override fun keepScreenOn() = true

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]

        // The safe cast yields null when the extra is absent or of another type, so each field
        // below falls back to 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // mBinding is lateinit and is assigned only on this branch, so it must not be read when
        // params are null.
        mParams?.also { params ->
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbWordPracticeFragment.newInstance(params))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun initData() {
        // Starts loading through the shared ViewModel; this needs mViewModel from initParams, and
        // it still runs with zero ids when params were missing.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
