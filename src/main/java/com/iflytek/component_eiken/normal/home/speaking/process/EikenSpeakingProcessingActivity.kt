/*
 * Hosts the Eiken speaking processing screen. A static launcher packs the jump parameters, step
 * list, question type, mode and a JSON string into intent extras, and initParams reads them back
 * into fields. initView passes those fields to the fragment it places in the container, so it
 * depends on initParams having run first. When the activity-scoped view model's jumpTrigger emits,
 * the activity opens the result screen with the same values plus the trigger, then finishes.
 */
package com.iflytek.component_eiken.normal.home.speaking.process

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.eikenspeaking.CommonEikenSpeakingViewModel
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_common.utils.inTransaction

class EikenSpeakingProcessingActivity : BaseActivity() {

    companion object {
        /**
         * The launcher and initParams must use the same keys, or initParams falls back to its
         * defaults.
         */
        private const val PARAMS = "params"
        private const val STEP_LIST = "step_list"
        private const val QUESTION_TYPE = "question_type"
        private const val MODE = "mode"
        private const val MAGIC_JSON = "magic_json"

        fun startEikenSpeakingProcessingActivity(
            activity: Activity,
            params: CommonJumpParams,
            stepList: IntArray,
            qType: String,
            mode: Int,
            magicJson: String
        ) {
            val intent = Intent(activity, EikenSpeakingProcessingActivity::class.java).apply {
                // initParams reads this back with getSerializableExtra and a safe cast, so a
                // missing or differently typed value leaves mParams null.
                putExtra(PARAMS, params)
                putExtra(STEP_LIST, stepList)
                putExtra(QUESTION_TYPE, qType)
                putExtra(MODE, mode)
                putExtra(MAGIC_JSON, magicJson)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private var mParams: CommonJumpParams? = null
    private var mMode: Int = 0
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mQType: String = ""
    private var mMagicJson: String = ""
    private var mStepList: IntArray = intArrayOf()

    private val mParentViewModel: CommonEikenSpeakingViewModel by viewModels()

    override fun initParams() {
        // With a null mParams, the resource id becomes 0, the code is empty and initView sets an
        // empty title.
        mParams = intent.getSerializableExtra(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // The mode defaults to 1 when the extra is absent, unlike the field's initial 0.
        mMode = intent?.getIntExtra(MODE, 1) ?: 1
        mQType = intent?.getStringExtra(QUESTION_TYPE) ?: ""
        mMagicJson = intent?.getStringExtra(MAGIC_JSON) ?: ""
        mStepList = intent.getIntArrayExtra(STEP_LIST) ?: intArrayOf()
    }

    override fun initView() {
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        val title = mParams?.title ?: ""
        setTopBarTitle(title)
        setReturnClickEvent { onBackPressed() }
        supportFragmentManager.inTransaction {
            replace(
                com.iflytek.component_eiken.R.id.busCommonContainer,
                EikenSpeakingProcessingFragment.newInstance(
                    mResourceId,
                    mResourceCode,
                    mStepList,
                    mQType,
                    mMagicJson
                )
            )
        }

        mParentViewModel.jumpTrigger.observe(this) { trigger ->
            mParams?.supportFeedback = true
            mParams?.let {
                EikenSpeakingProcessingResultActivity.startEikenSpeakingProcessingResultActivity(
                    this, it, mStepList, mQType, mMode, trigger!!, mMagicJson
                )
                finish()
            }
        }

        showContent(mBinding.root)
    }

    override fun keepScreenOn() = true

    override fun showTopBar() = true

}
