/*
 * Hosts the textbook picture-reading fragment in a shared container layout, with a top bar and the
 * screen kept on. initParams reads the jump params from the intent and gets a TextbookViewModel
 * scoped to this activity. initView then either places a new HwTbPicReadingFragment built from
 * those params or, without params, shows the error view. initData passes the resource ids to the
 * view model.
 */
package com.iflytek.component_homework.normal.subject.textbook.picreading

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

class HwTbPicReadingActivity : BaseActivity() {

    private lateinit var mTitle: String

    private lateinit var mViewModel: TextbookViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceId: Int = 0
    private var mHomeworkId = 0


    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun keepScreenOn(): Boolean {
        return true
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initView() {
        // Copied to a local so the non-null check smart-casts it for the fragment factory call.
        val params = mParams
        if (params != null) {
            // mTitle is lateinit and set in initParams, so initParams must run first or this
            // throws.
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            // replace leaves a single fragment in the container, not a stack of them.
            supportFragmentManager.inTransaction {
                replace(
                    R.id.busCommonContainer,
                    HwTbPicReadingFragment.newInstance(params)
                )
            }
            showContent(mBinding.root)
        } else {
            // Without params no fragment is created, but initData still sends the zero defaults.
            showError()
        }
    }

    override fun initParams() {
        val factory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)
        // A missing or differently typed extra gives null, and the fields below then take 0 or an
        // empty string.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initData() {
        // With null params this sends 0, an empty code, 0 and 0.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * 跳转阅读试题
         */
        fun startActivity(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwTbPicReadingActivity::class.java)
            // Stored under the key that initParams reads back.
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
