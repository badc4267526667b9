/*
 * Hosts the textbook sentence sort exercise inside a shared container layout, with a top bar and
 * the screen kept on. initParams reads the jump parameters from the intent and creates a
 * TextbookViewModel scoped to this activity. initView sets the title and back action, then places
 * HwTbSentenceSortFragment, built from the same parameters, into the container. initData then
 * passes the topic, code, resource and homework ids to the ViewModel so loading can begin.
 */
package com.iflytek.component_homework.normal.subject.textbook.sort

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

class HwTbSentenceSortActivity: BaseActivity() {

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mTopicId = 0
    private var mTitle = ""
    private var mResourceCode = ""
    private var mHomeworkId = 0
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())[TextbookViewModel::class.java]
        // A missing or wrongly typed extra gives null, leaving the ids at 0 and the strings empty.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // The title, back action, fragment and content are set up only when parameters exist; with
        // null parameters this block is skipped.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let { params ->
                supportFragmentManager.inTransaction {
                    // The fragment gets the whole parameter object rather than the separate fields
                    // read above.
                    replace(R.id.busCommonContainer, HwTbSentenceSortFragment.newInstance(params))
                }
                // busCommonContainer lives inside this binding's root, which becomes the page
                // content here.
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // The parameters extracted in initParams are what drive the load.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbSentenceSortActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
