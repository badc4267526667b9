/*
 * Opens a chat-bot screen for a textbook resource. startActivity packs a HwCommonJumpParams into
 * the intent. initParams builds a TextbookViewModel and copies the ids and title out of those
 * params, defaulting to 0 or "". initView puts HwTbChatBotFragment into the common container, and
 * initData passes the ids to the view model.
 */
package com.iflytek.component_homework.normal.subject.textbook.chatbot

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

class HwTbChatBotActivity : BaseActivity() {
    private lateinit var mViewModel: TextbookViewModel

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: HwCommonJumpParams? = null

    private var mTitle: String = ""
    private var mTopicId: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mHomeworkId: Int = 0

    companion object {
        private const val PARAMS = "params"
        /**
         * The entity is stored under PARAMS and read back as a Serializable in initParams, so both
         * sides must use the same key.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbChatBotActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideTextbookViewModelFactory()
        )[TextbookViewModel::class.java]

        // as? gives null when the extra is missing or has another type, and every field below then
        // keeps its 0 or "" default.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams?

        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {

        // With null params nothing is inflated or shown, and mBinding stays unassigned.
        if (mParams != null) {

            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }

            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

            mParams?.also {
                // replace swaps out any fragment already in the container instead of stacking
                // another one.
                supportFragmentManager.inTransaction {
                    replace(R.id.busCommonContainer, HwTbChatBotFragment.newInstance(it))
                }
                showContent(mBinding.root)
            } ?: run {
                showError()
            }

        }

    }

    override fun initData() {
        // mViewModel is lateinit, so this throws unless initParams has run first.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }


}
