/*
 * Hosts the dialog challenge screen: it reads the jump parameters from its intent, shows the
 * challenge fragment in the shared container layout, and asks the activity-scoped
 * SuDialogViewModel to load the resource. The fragment gets the same view model through its
 * activity. The activity closes itself when that model posts either a processing-end event or a
 * quit event.
 */
package com.iflytek.component_skillup.skillup.dialog.challenge

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.dialog.SuDialogViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.inTransaction

class SuDialogChallengeActivity:BaseActivity() {
    private lateinit var mViewModel:SuDialogViewModel
    private lateinit var mBinding:BusActivityCommonContainerBinding
    private var mParams:CommonJumpParams? = null
    private var mResourceId:Int = 0
    private var mResourceCode = ""
    private var mTitle = ""

    companion object{
        private const val TAG = "SuDialogChallengeActivity"

        private const val PARAMS = "params"

        /**
         * Passes the params as a serializable extra under PARAMS, which initParams reads back from
         * the intent.
         */
        fun startSuDialogChallengeActivity(activity:Activity,entity: CommonJumpParams){
            val intent = Intent(activity,SuDialogChallengeActivity::class.java)
            intent.putExtra(PARAMS,entity)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initParams() {
        val factory = SuInjectorUtils.provideDialogViewModelFactory()
        mViewModel = ViewModelProvider(this, factory)[SuDialogViewModel::class.java]

        // A missing or wrongly typed extra leaves mParams null, the id at 0, and the code and
        // title empty.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId?: 0
        mResourceCode = mParams?.resourceCode?:""
        mTitle = mParams?.title?:""
    }

    override fun initView() {
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding  = BusActivityCommonContainerBinding.inflate(layoutInflater)
        // Without params the fragment is never added, and the error view is shown instead of the
        // container.
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, SuDialogChallengeFragment.newInstance(it))
            }
            showContent(mBinding.root)
        }?: also {
            showError()
        }
    }

    override fun initData() {
        // Both events come from the fragment: processEnd posts processingEnd and directQuit posts
        // quitAction.
        mViewModel.processingEnd.observe(this, EventObserver{
            finishCurrent()
        })
        mViewModel.quitAction.observe(this, EventObserver{
            finishCurrent()
        })
        // Requests the resource by id and code; the fragment's retry click repeats this same call
        // with the params it was given.
        mViewModel.setResourceParams(mResourceId,mResourceCode)
    }
}
