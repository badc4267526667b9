/*
 * Hosts the free-reading chapter fragment inside a shared container layout with a top bar, keeping
 * the screen on. Params come from a Serializable intent extra. The activity obtains a
 * SkillUpViewModel scoped to itself and hands the whole params object to the fragment. initData
 * then passes the topic id and resource code to the view model.
 */
package com.iflytek.component_homework.normal.subject.skillup.free_reading.chapter

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class HwSuFreeReadingChapterActivity : BaseActivity() {
    private lateinit var mViewModel: SkillUpViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mTitle: String = ""
    private var mResourceCode: String = ""

    companion object {
        private const val PARAMS = "params"

        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuFreeReadingChapterActivity::class.java).apply {
                putExtra(PARAMS, entity)
            }
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        val vmFactory = HwInjectUtils.provideSkillUpViewModelFactory()
        mViewModel = ViewModelProvider(this, vmFactory)[SkillUpViewModel::class.java]

        // The untyped lookup is used on every API level; a missing or wrongly typed extra gives
        // null.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        // The trailing ?: 0 covers absent params, so both ids default to 0.
        mResourceId = mParams?.resourceId?.orZero() ?: 0
        mTopicId = mParams?.topicId?.orZero() ?: 0

        mResourceCode = mParams?.resourceCode ?: ""

        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // All view setup, including title and back handling, runs only when params were received.
        mParams?.run {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            // The fragment is placed into this layout's container, and then the inflated root is
            // shown as the page content.
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                supportFragmentManager.inTransaction {
                    replace(
                        R.id.busCommonContainer,
                        HwSuFreeReadingChapterFragment.newInstance(it)
                    )
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun initData() {
        // Only the topic id and resource code are sent; the title is used just for the top bar.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * Keeps the display awake for the whole reading session.
     */
    override fun keepScreenOn(): Boolean {
        return true
    }
}
