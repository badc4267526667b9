/*
 * Shows the result of a passage shadow-follow exercise on top of a shared passage result page. The
 * companion starter puts the jump parameters into the Intent, and initParams reads them back and
 * gets the view model. initView shows loading and sets up retry, while initData asks the view
 * model for the result and renders it, or an error, when shadowFollowResultLog emits. initView and
 * initData both use fields that initParams fills.
 */
package com.iflytek.component_eiken.normal.subject.shadowfollow.passage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.passage.CommonPassageResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

class EikenPassageShadowFollowResultActivity :  CommonPassageResultPage()  {

    companion object {
        private const val PARAMS = "params"
        fun startEikenPassageShadowFollowActivity(activity: Activity,params: CommonJumpParams){
            val intent = Intent(activity, EikenPassageShadowFollowResultActivity::class.java)
            intent.putExtra(PARAMS, params)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewModel: SubjectViewModel

    private var mParams : CommonJumpParams? = null
    private var mTitle = ""
    private var mType = 0
    private var mResourceType = 0
    private var mResourceId = 0
    private var mResourceCode = ""


    override fun initParams() {
        mViewModel = ViewModelProvider(this,EikenInjectUtils.provideSubjectViewModelFactory()).get(SubjectViewModel::class.java)

        // A missing or wrongly typed extra gives null here, so every field below falls back to an
        // empty string or zero.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title ?: ""
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)

        // Retry sends the same parameters again, and the observer registered in initData receives
        // the new result.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId,mResourceCode,mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId,mResourceCode,mType)
        mViewModel.shadowFollowResultLog.observe(this){
            // A result whose success is null takes the error path: it logs, shows a debug toast
            // and then shows the error page.
            it.success?.apply {
                initContentView(this)
            } ?: run{
                LogFactory.i(TAG,"init page fatal error:${it.error}")
                it.error?.debugToast()
                showError()
            }
        }
    }


    override fun rightJumpAction() { // go back
        finishCurrent()
    }

    override fun loadNextChapterData() {
        // The next chapter is found from the exercise type and resource id only.
        EikenNextChapterHelper.go(this,mType,mResourceId)
    }

}
