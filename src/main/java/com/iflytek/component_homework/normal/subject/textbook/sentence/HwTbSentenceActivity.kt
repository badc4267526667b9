/*
 * Hosts the textbook sentence practice screen. The companion starter puts an HwCommonJumpParams
 * into the intent, and initParams reads it back, copying its ids, code and title into fields.
 * initView puts an HwTbSentenceFragment built from the same params into the shared container, and
 * initData passes the ids to TextbookViewModel. Both depend on the fields that initParams fills.
 */
package com.iflytek.component_homework.normal.subject.textbook.sentence

import android.app.Activity
import android.content.Intent
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import androidx.lifecycle.ViewModelProvider

class HwTbSentenceActivity : BaseActivity() {

    private var mTitle = ""
    private var mResourceCode = ""
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory())
            .get(TextbookViewModel::class.java)
        // A missing extra, or one of another type, gives null here, so every field below falls
        // back to 0 or an empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // With no params, the screen sets no title, fragment or content, and mBinding stays
        // uninitialized.
        if (mParams == null) return
        setTopBarTitle(mTitle)
        setReturnClickEvent { onBackPressed() }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.also {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbSentenceFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun showTopBar(): Boolean  = true

    override fun keepScreenOn(): Boolean = true

    override fun initData() {
        // When params were absent, this call sends zeros and an empty resource code.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    companion object {
        // 传入参数标志
        private const val PARAMS = "params"
        /**
         * Packs the params under the same PARAMS key that initParams reads.
         */
        fun startSentencePracticeActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbSentenceActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
