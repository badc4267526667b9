/*
 * Hosts the textbook word-filling practice in a shared container layout. The jump parameters
 * arrive as a serializable intent extra and are unpacked into id fields, with 0 or empty-string
 * fallbacks. They are then handed on to a HwTbFillingWordFragment. The TextbookViewModel is owned
 * by this activity, so the fragment, which asks requireActivity() for it, gets the same instance:
 * the activity feeds it resource parameters while the fragment observes the results.
 */
package com.iflytek.component_homework.normal.subject.textbook.fillingword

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

class HwTbFillingWordActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Callers pass a HwCommonJumpParams, which travels as a Serializable extra under PARAMS
         * and is read back in initParams.
         */
        fun startFillingWordActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbFillingWordActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private lateinit var mViewModel: TextbookViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0
    private var mResourceId = 0
    private var mHomeworkId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    override fun keepScreenOn(): Boolean = true

    override fun showTopBar(): Boolean = true

    override fun initParams() {
        val viewModelFactory = HwInjectUtils.provideTextbookViewModelFactory()
        mViewModel = ViewModelProvider(this, viewModelFactory).get(TextbookViewModel::class.java)

        // A missing or wrongly typed extra yields null instead of throwing; the ids then become 0
        // and the strings empty.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // With no parameters nothing is set up here, neither the title nor the fragment.
        if (null == mParams) {
            return
        }
        setTopBarTitle(mTitle)
        setReturnClickEvent {
            onBackPressed()
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        mParams?.let {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwTbFillingWordFragment.newInstance(it))
            }
            showContent(mBinding.root)
        } ?: showError()
    }

    override fun initData() {
        // Relies on mViewModel assigned in initParams; the fragment's retry handler repeats this
        // call with the same four values.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }
}
