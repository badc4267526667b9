/*
 * Hosts the dictation step of textbook practice, with HwTbDictationFragment placed in a shared
 * container layout under a top bar showing the title. initParams reads the launch params and gets
 * a TextbookViewModel scoped to this activity through the factory from HwInjectUtils. initView
 * sets up the top bar and fragment. initData asks the view model to load the resource. The screen
 * is kept on and the top bar shown while the activity runs.
 */
package com.iflytek.component_homework.normal.subject.textbook.dictation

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
 * @description: 课文演练之听写领读
 *
 */
class HwTbDictationActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        /**
         * Passes the params as a Serializable extra under PARAMS, the key initParams reads.
         */
        fun startDictationActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwTbDictationActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: TextbookViewModel
    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mTopicId = 0
    private var mHomeworkId = 0

    override fun initParams() {
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideTextbookViewModelFactory()).get(TextbookViewModel::class.java)
        // If the extra is absent or not HwCommonJumpParams, mParams is null and the fields keep
        // their 0 or empty-string defaults.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mHomeworkId = mParams?.homeworkId ?: 0
    }

    override fun initView() {
        // All setup here, including assigning the lateinit mBinding, runs only when params exist.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)

            mParams?.let {
                supportFragmentManager.inTransaction {
                    // replace removes any fragment already in busCommonContainer, and the new
                    // fragment receives the same params object.
                    replace(R.id.busCommonContainer, HwTbDictationFragment.newInstance(it))
                }
                showContent(mBinding.root)
            } ?: showError()
        }

    }

    override fun initData() {
        // Sends the values copied in initParams, so missing params send zeros and an empty
        // resource code.
        mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId, mHomeworkId)
    }

    /**
     * Both overrides return true, keeping the screen awake and the top bar visible.
     */
    override fun keepScreenOn() = true

    override fun showTopBar() = true
}
