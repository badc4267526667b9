/*
 * Shows the Eiken reading comprehension result on the shared result page, using data loaded
 * through EikenRwlViewModel. initParams sets the view model and reads the jump params into fields,
 * and initView and initData then use those fields. initData requests the resource and observes two
 * results: the result log fills the content or shows the error state, and the limit result may
 * hide the right title. The right action reopens the container and closes this page.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.reading_comprehension

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.HwEikenRwlContainer
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultPage

class HwEikenReadingComprehensionResultActivity : CommonReadingComprehensionResultPage() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The params go in under PARAMS, and initParams reads them back with getSerializableExtra.
         */
        fun startEikenReadingComprehensionResultAct(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwEikenReadingComprehensionResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }

    }

    private lateinit var mViewModel: EikenRwlViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mShowRightTitle = false

    override fun initParams() {
        super.initParams()
        @Suppress("UNCHECKED_CAST")
        val eikenRwlViewModelFactory =
            HwInjectUtils.provideEikenRwlViewModelFactory() as ViewModelProvider.Factory
        mViewModel =
            ViewModelProvider(this, eikenRwlViewModelFactory).get(EikenRwlViewModel::class.java)
        // The safe cast gives null when the extra is missing or of another type, so each field
        // below falls back to 0, an empty string or false.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mShowRightTitle = mParams?.showRightTitle ?: false
    }

    override fun initView() {
        super.initView()
        // Retry repeats the request made in initData, and the observers registered there handle
        // the new result.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverDefaultRightTitleStrategy(mShowRightTitle)
        showDynamicPage(mParams?.supportFeedback ?: false)
    }

    override fun initData() {
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        mViewModel.readingComprehensionResultLog.observe(this) {
            it.success?.let { resultEntity ->
                initContentView(resultEntity)
            } ?: showError()
        }
        mViewModel.hwLimitNumberResult.observe(this) {
            // Once cleared, the flag stays false. The title shows only if the params allow it and
            // there is no limit or attempts remain. For example, hasLimit 1 with limitNumber 0
            // hides it.
            mShowRightTitle = mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle);
        }
    }

    override fun rightJumpAction() {
        mParams?.let {
            // This changes the same object held in mParams before it is passed on to the
            // container.
            it.isPracticed = false
            HwEikenRwlContainer.start(this, it)
            finishCurrent()
        }
    }

}
