/*
 * Hosts the sentence-by-sentence follow-reading screen for dialogs and passages. It unpacks the
 * jump parameters from a serializable intent extra into fields and pushes them into an
 * activity-scoped TextbookViewModel. It then hands the parameters and the mode to a
 * HwTbSentenceTrackingFragment placed in the common container. The fragment obtains the same
 * ViewModel through this activity, so the resource parameters set here drive the data it observes.
 * Without parameters, the screen shows the error state instead of the fragment.
 */
package com.iflytek.component_homework.normal.subject.textbook.tracking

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
 * 逐句跟踪
 *
 * 对话、课文
 */
internal class HwTbSentenceTrackingActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null

    private var mResourceId = 0
    private var mTopicId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mHomeworkId = 0
    /**
     * Mode passed on to the fragment. It comes from the params' level field, so TYPE_DIALOG (1)
     * selects dialog handling there and any other value falls back to passage handling.
     */
    var mType = 0

    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_DIALOG = 1
        const val TYPE_PASSAGE = 2
        private const val PARAMS = "params"
        private const val TYPE = "type"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbSentenceTrackingActivity::class.java)
                .apply {
                    putExtra(PARAMS, entity)
                }
            activity.startActivity(intent)
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)
        // A missing or wrongly typed extra leaves mParams null, so every field keeps its default
        // and initView shows the error state.
        mParams = intent?.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
        mType = mParams?.level ?: TYPE_UNKNOWN
    }

    override fun initData() {
        // Needs mViewModel, which exists only after initParams has run.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun initView() {
        mParams?.also {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    HwTbSentenceTrackingFragment.newInstance(it, mType)
                )
            }
            showContent(mBinding.root)
        } ?: showError()
    }

}
