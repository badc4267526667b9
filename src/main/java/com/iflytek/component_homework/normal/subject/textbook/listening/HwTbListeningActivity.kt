/*
 * Hosts the listening exercise of a textbook homework inside a shared container layout. initParams
 * reads the jump params from the intent and gets the TextbookViewModel scoped to this activity.
 * initView sets the title and inserts the listening fragment, which gets the whole params object.
 * initData then passes the resource identifiers to the view model. Without params the error state
 * is shown instead of the content.
 */
package com.iflytek.component_homework.normal.subject.textbook.listening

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

class HwTbListeningActivity: BaseActivity() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The entity is stored under PARAMS and read back as a Serializable in initParams.
         */
        fun startListeningActivity(activity: Activity,entity: HwCommonJumpParams){
            val intent = Intent(activity, HwTbListeningActivity::class.java)
            intent.putExtra(PARAMS,entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mHomeworkId: Int = 0


    override fun initParams() {
        mViewModel = ViewModelProvider(this,HwInjectUtils.provideTextbookViewModelFactory()).get(TextbookViewModel::class.java)
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId?:0
        mTopicId = mParams?.topicId?:0
        mResourceCode = mParams?.resourceCode?:""
        mTitle = mParams?.title?:""
        mHomeworkId = mParams?.homeworkId?:0
    }

    override fun initView() {
        // The whole setup runs only when params exist; otherwise showError runs and no fragment is
        // added.
        mParams?.let { params ->
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            // mBinding is inflated only in this branch, so any use of it outside this block would
            // fail when params were missing.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbListeningFragment.newInstance(params))
            }
            showContent(mBinding.root)
        }?: showError()
    }

    override fun initData() {
        // This runs even when params were missing, and then sends 0 and empty-string defaults.
        mViewModel.setResourceParams(mTopicId,mResourceCode,mResourceId,mHomeworkId)
    }

    override fun keepScreenOn() = true

    override fun showTopBar() = true

}
