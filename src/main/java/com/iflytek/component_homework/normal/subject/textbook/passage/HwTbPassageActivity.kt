/*
 * Hosts the textbook passage detail as a fragment inside a shared container layout. initParams
 * builds the TextbookViewModel and reads the jump params. When params exist, initView sets the
 * title and back action, inflates the container and places HwTbPassageFragment built from the
 * params; otherwise it shows the error state. initData then asks the view model to load the
 * resource by its ids.
 */
package com.iflytek.component_homework.normal.subject.textbook.passage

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
 * 描述：课文详情
 *
 */
class HwTbPassageActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        fun startPassageActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbPassageActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    /**
     * Lateinit, assigned in initParams before initView and initData run.
     */
    private lateinit var mViewModel: TextbookViewModel

    /**
     * Assigned only on the non-null params path of initView, so it stays uninitialized when the
     * error state is shown.
     */
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mHomeworkId = 0

    override fun showTopBar(): Boolean = true

    override fun keepScreenOn(): Boolean = true

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())
            .get(TextbookViewModel::class.java)

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // The elvis branch runs when params are null: no title is set and no fragment is attached.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }

            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                // replace swaps out any fragment already in the container instead of stacking a
                // second one.
                replace(R.id.busCommonContainer, HwTbPassageFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Runs even without params, so the ids sent are then 0 and the code is "".
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
