/*
 * Shows the reading-comprehension result for one chapter on top of a shared result page. Launch
 * settings arrive as a serialized CommonJumpParams extra and are unpacked in initParams. initView
 * then sets up the page, and initData asks the view model for the result by resource id, code and
 * type. The observer either renders a non-null success payload or shows the error state, and the
 * retry click repeats the same request.
 */
package com.iflytek.component_eiken.normal.subject.reading_comprehension

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.component_eiken.normal.utils.EikenNextChapterHelper
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage

class EikenReadingComprehensionResultActivity: CommonReadingComprehensionResultPage() {

    /**
     * Null when the extra is missing or not a CommonJumpParams; every field below then falls back
     * to 0 or an empty string.
     */
    private var mParams: CommonJumpParams? = null

    private var mType = 0

    private var mResourceType = 0

    private var mResourceId = 0

    private var mResourceCode = ""

    private var mTitle = ""

    private lateinit var mViewModel: SubjectViewModel

    /**
     * Sets mViewModel and the fields that initView and initData read; mViewModel is lateinit, so
     * touching it before this runs throws.
     */
    override fun initParams() {
        val itemFactory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, itemFactory)[SubjectViewModel::class.java]
        // The as? cast yields null instead of throwing when the extra has another type.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mTitle = mParams?.title.orEmpty()
        mType = mParams?.type ?: 0
        mResourceType = mParams?.resourceType ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun initView() {
        super.initView()
        showLoading()
        // A missing params object or flag passes false to both calls.
        showDynamicPage(mParams?.supportFeedback ?: false)
        showNextChapterButton(mParams?.supportFeedback ?: false)
        // Sends the same three values again and relies on the observer registered in initData to
        // handle what the view model then posts.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun initData() {
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        mViewModel.readingComprehensionResultLog.observe(this) {
            val success = it.success
            // A null success is treated as a failed load.
            if (success != null) {
                initContentView(success)
            } else {
                showError()
            }
        }
    }

    override fun rightJumpAction() {
        finishCurrent()
    }

    override fun loadNextChapterData() {
        EikenNextChapterHelper.go(this, mType, mResourceId)
    }

    companion object {

        private const val PARAMS = "params"

        /**
         * The entity travels under PARAMS, the same key initParams reads back with
         * getSerializableExtra.
         */
        fun startActivity(activity: BaseActivity, entity: CommonJumpParams) {
            val intent = Intent(activity, EikenReadingComprehensionResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
