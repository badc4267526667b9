/*
 * Shows the dictation result for a resource. The params come from the intent and supply the id and
 * code, and their `supportFeedback` flag decides whether the dynamic page and the next-chapter
 * button appear. The result log is loaded through `EikenMapViewModel`; on success it goes to
 * `initContentView`, otherwise an error view is shown whose retry reloads it. The right-side jump
 * reopens practice with title flags that the dictation fragment reads, and the next-chapter action
 * is delegated to `EikenNextChapterHelper`.
 */
package com.iflytek.component_eiken.normal.home.map.practice.dictation

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapPracticeActivity
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.dictation.CommonDictationResultPage
import com.iflytek.library_common.utils.debugToast

class EikenMapDictationResultActivity : CommonDictationResultPage() {
    private lateinit var mViewModel: EikenMapViewModel
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenMapViewModelFactory()
        ).get(
            EikenMapViewModel::class.java
        )
        // A missing extra leaves the params null, so the id becomes 0 and the code becomes "".
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()
        showLoading()
        // With no params, `supportFeedback` counts as false and both elements stay hidden.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)

        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // The load is triggered before observing; a `LiveData` observer still receives the latest
        // value once it becomes active.
        mViewModel.dictationResultPracticeLog.observe(this, Observer { data ->
            val success = data.success
            if (success != null) {
                initContentView(success)
            } else {
                data.error?.let { debugToast(it) }
                showError()
            }
        })
    }

    override fun rightJumpAction() {
        mParams?.let {
            // These make the reopened practice fragment set `rightTitleStatus` to false rather
            // than to the practiced state.
            it.customRightTitle = true
            it.showTitle = false
            EikenMapPracticeActivity.startEikenMapPracticeAct(this, it, 103)
            // Closes the result page so that it is not left under the new practice screen.
            finishCurrent()
        }
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, 8, mResourceId)
    }

    companion object {
        private const val PARAMS = "params"
        fun startResultAct(activity: BaseActivity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenMapDictationResultActivity::class.java)
            // The key matches the one read in `initParams`.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
