/*
 * A result screen for picture reading, opened from the practice card with the same jump params.
 * initParams reads the params and builds an activity-scoped map view model. initView picks the
 * dynamic page from supportFeedback. initData observes the picture-reading result and then sends
 * the resource id and code to start loading. The right action reopens map practice and closes this
 * screen.
 */
package com.iflytek.component_cefrj.ui.practice.pic_reading

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.phonogramchallenge.CommonWordSentenceItemResultPage

class CjPicReadingResultActivity : CommonWordSentenceItemResultPage() {
    private lateinit var mViewModel: CjMapViewModel
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""

    override fun initParams() {
        super.initParams()

        // A missing extra leaves the params null, which gives id 0 and code "".
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams

        mViewModel = ViewModelProvider(
            this, CjInjectorUtils.provideMapViewModel()
        )[CjMapViewModel::class.java]

        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun initView() {
        super.initView()

        // The fragment sets this flag to true just before it launches this screen.
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        // The observer is attached before the request below, so the response is rendered or turned
        // into the error view.
        mViewModel.picReadingResult.observe(this) {
            val success = it.success
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId, mResourceCode)

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun rightJumpAction() {
        // The non-null assertion throws if the screen was opened without params. startActivity
        // below always supplies them.
        CjMapPracticeActivity.startMapPracticeAct(this, mParams!!)

        finishCurrent()
    }

    companion object {
        private const val PARAMS = "params"
        /**
         * The entity is put under the same PARAMS key that initParams reads.
         */
        fun startActivity(activity: Activity, entity: CommonJumpParams) {
            Intent(activity, CjPicReadingResultActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }.apply { activity.startActivity(this) }
        }
    }
}
