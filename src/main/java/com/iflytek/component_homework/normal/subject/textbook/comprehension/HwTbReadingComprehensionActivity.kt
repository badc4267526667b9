/*
 * Hosts the reading-comprehension fragment inside a common container page, with a top bar and the
 * screen kept on. initParams unpacks the jump params and creates an activity-scoped
 * TextbookViewModel. initView sets the title and back action and places the fragment. initData
 * then sends the resource request through the ViewModel.
 */
package com.iflytek.component_homework.normal.subject.textbook.comprehension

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

class HwTbReadingComprehensionActivity: BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            Intent(activity,HwTbReadingComprehensionActivity::class.java).apply {
                putExtra(PARAMS,entity)
            }.run {
                activity.startActivity(this)
            }
        }
    }

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mResourceId:Int = 0

    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle:String = ""
    private var mHomeworkId: Int = 0

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * 保持屏幕常亮
     */
    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        // The ViewModel is scoped to this activity through the injected factory, and initData uses
        // it.
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(
            TextbookViewModel::class.java)

        // When the extra is missing or has another type, the value is null and the fields fall
        // back to 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0

        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // Without params, the title, back handler and fragment are all skipped.
        if (mParams==null) return
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }
        // The binding is inflated only here; showContent uses its root as the page body.
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.let {
            supportFragmentManager.inTransaction {
                // replace removes any fragment already in busCommonContainer before adding the new
                // one.
                replace(R.id.busCommonContainer, HwTbReadingComprehensionFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Sends the values captured in initParams; with no params these are 0 and empty strings.
        mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId,mHomeworkId)
    }
}
