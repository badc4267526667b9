/*
 * Hosts a speaking-task screen: it reads jump parameters from the launching intent, puts the
 * speaking fragment into a common container, and opens a result screen when the activity-scoped
 * view model signals. initView relies on mParams already being filled from the intent. If mParams
 * is null, only an error is shown. The value emitted by jumpTrigger is passed straight on to the
 * result activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.speaking

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.component_homework.R
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.card.eikenspeaking.CommonEikenSpeakingViewModel
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction

class HwEikenSpeakingActivity : BaseActivity() {
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mMode = 1
    private var mQType = ""
    private var mMagicJson = ""
    private var mStepList = intArrayOf()

    private val mParentViewModel by viewModels<CommonEikenSpeakingViewModel>()
    private lateinit var mBinding: BusActivityCommonContainerBinding

    companion object {
        private const val PARAMS = "params"
        private const val STEP_LIST = "step_list"
        private const val QUESTION_TYPE = "question_type"
        private const val MODE = "mode"
        private const val MAGIC_JSON = "magic_json"
        /**
         * Packs every argument as an extra under the companion keys, which initParams reads back
         * with matching keys and defaults.
         */
        fun startActivity(
            activity: Activity,
            params: HwCommonJumpParams,
            stepList: IntArray,
            qType: String,
            mode: Int,
            magicJson: String
        ) {
            val intent = Intent(activity, HwEikenSpeakingActivity::class.java)
            intent.putExtra(PARAMS, params)
            intent.putExtra(STEP_LIST, stepList)
            intent.putExtra(QUESTION_TYPE, qType)
            intent.putExtra(MODE, mode)
            intent.putExtra(MAGIC_JSON, magicJson)
            activity.startActivity(intent)
        }
    }

    override fun initParams() {
        // On API 33 and later the typed overload is used, and older versions use the untyped one.
        // A missing or wrong-typed extra becomes null through the safe cast.
        mParams =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                PARAMS,
                HwCommonJumpParams::class.java
            ) else intent.getSerializableExtra(PARAMS)) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
        // Falls back to mode 1 when the extra is absent, matching the field's initial value.
        mMode = intent?.getIntExtra(MODE, 1) ?: 1
        mQType = intent?.getStringExtra(QUESTION_TYPE).orEmpty()
        mMagicJson = intent?.getStringExtra(MAGIC_JSON).orEmpty()
        mStepList = intent.getIntArrayExtra(STEP_LIST) ?: intArrayOf()
    }

    override fun initView() {
        val params = mParams
        // On this path no binding is inflated, so nothing after the return may touch mBinding.
        if (params == null) {
            showError(); return
        }
        mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
        setTopBarTitle(params.title)
        setReturnClickEvent { onBackPressed() }
        
        supportFragmentManager.inTransaction { 
            replace(R.id.busCommonContainer, HwEikenSpeakingFragment.newInstance(params, mStepList, mQType, mMagicJson))
        }

        mParentViewModel.jumpTrigger.observe(this) {
            // These flags are set on the same params object before it is handed on, so the result
            // screen receives them already set.
            params.apply { 
                supportFeedback = true
                showRightTitle = true
            }
            HwEikenSpeakingResultActivity.startActivity(this, params, mStepList, mQType, mMode, it, mMagicJson)
            // Closes this screen once the result screen has been launched.
            finishCurrent()
        }
        
        showContent(mBinding.root)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }
}
