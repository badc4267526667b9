/*
 * Screen for following along with a passage: it hosts HwTbPassageFollowingFragment in the shared
 * container layout under a top bar, and keeps the screen on. initParams copies the jump params and
 * obtains the ViewModel. initView then builds the fragment from the params, or shows the error
 * state if they are absent. initData asks the ViewModel to load the resource identified by topic,
 * code, id and homework.
 */
package com.iflytek.component_homework.normal.subject.textbook.following.passage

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
import com.iflytek.library_common.utils.orZero

/**
 * Description:文章跟读页面
 *
 */
class HwTbPassageFollowingActivity : BaseActivity() {
    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mTitle = ""
    private var mTopicId = 0
    private var mResourceCode = ""

    companion object {
        private const val PARAMS = "params"
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbPassageFollowingActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun initParams() {
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        this.mViewModel = ViewModelProvider(this, factory)[TextbookViewModel::class.java]
        // The untyped lookup is used on every API level. A missing or wrongly typed extra leaves
        // mParams null.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTitle = mParams?.title.orEmpty()
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mTopicId = mParams?.topicId.orZero()
        mHomeworkId = mParams?.homeworkId.orZero()
    }

    override fun initView() {
        // Null params skip the top bar, the fragment and the content, and show only the error
        // state.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            // replace swaps out any fragment already in the container rather than stacking another
            // one.
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbPassageFollowingFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: run {
            showError()
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initData() {
        // This runs even when params were missing, in which case it sends 0 and empty defaults.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
