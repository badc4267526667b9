/*
 * Hosts the sentence-following screen. A caller launches it through startActivity with serialized
 * jump params. initParams reads those params back into fields and gets a TextbookViewModel from
 * the injected factory. initView places the following fragment in the common container, or shows
 * an error when no params arrived. initData passes the ids gathered in initParams to the view
 * model.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.sentence

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero
import androidx.lifecycle.ViewModelProvider

/**
 * 语录跟读承载 Activity（布局 busActivityCommonContainer）。
 */
class HwTbSentenceFollowingActivity : BaseActivity() {

    companion object {
        /**
         * Extra key used both when startActivity writes the params and when initParams reads them,
         * so the two must stay the same.
         */
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            activity.startActivity(Intent(activity, HwTbSentenceFollowingActivity::class.java).apply {
                putExtra(PARAMS, entity)
            })
        }
    }

    private lateinit var mViewModel: TextbookViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mResourceId = 0
    private var mTitle = ""
    private var mTopicId = 0

    override fun initParams() {
        mViewModel = HwInjectUtils.provideTextbookViewModelFactory().let {
            ViewModelProvider(this, it).get(TextbookViewModel::class.java)
        }
        // API 33 and newer use the typed lookup; older versions cast, which gives null when the
        // extra is missing or of another type.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        else intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        mHomeworkId = mParams?.homeworkId.orZero()
        // When the params or their strings are absent, these fields stay empty.
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId.orZero()
    }

    override fun showTopBar(): Boolean = true
    override fun keepScreenOn(): Boolean = true

    override fun initView() {
        // With null params the fragment is never added and only the error view shows.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbSentenceFollowingFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: apply { showError() }
    }

    override fun initData() {
        // 设置资源参数
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
