/*
 * Guide screen shown before a speaking task. It receives the jump params, step list, question
 * type, mode, a JSON string and a publish/closing time window as intent extras, and displays the
 * time window. The start button forwards every value except the two times to
 * HwEikenSpeakingActivity and closes this page. initView shows a loading state, and initData
 * replaces it with the inflated layout.
 */
package com.iflytek.component_homework.normal.subject.kawai.speaking

import android.app.Activity
import android.content.Intent
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwActivityEikenSpeakingGuidePageBinding
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class HwEiKenSpeakingGuidePage : BaseActivity() {

    /**
     * startActivity and initParams must use the same keys; the two time extras are only displayed
     * here, never forwarded.
     */
    companion object {
        private const val PARAMS = "params"
        private const val STEP_LIST = "step_list"
        private const val QUESTION_TYPE = "question_type"
        private const val MODE = "mode"
        private const val MAGIC_JSON = "magic_json"
        private const val PUBLISH_TIME = "publish_time"
        private const val CLOSING_TIME = "closing_time"
        fun startActivity(
            activity: Activity,
            params: HwCommonJumpParams,
            stepList: IntArray,
            qType: String,
            mode: Int,
            magicJson: String,
            publishTime: String,
            closingTime: String,
        ) {
            val intent = Intent(activity, HwEiKenSpeakingGuidePage::class.java)
            intent.putExtra(PARAMS, params)
            intent.putExtra(STEP_LIST, stepList)
            intent.putExtra(QUESTION_TYPE, qType)
            intent.putExtra(MODE, mode)
            intent.putExtra(MAGIC_JSON, magicJson)
            intent.putExtra(PUBLISH_TIME, publishTime)
            intent.putExtra(CLOSING_TIME, closingTime)
            activity.startActivity(intent)
        }
    }

    /**
     * Inflated on first access; its root becomes the page content only through showContent in
     * initData.
     */
    private val mBinding: HwActivityEikenSpeakingGuidePageBinding by lazy {
        HwActivityEikenSpeakingGuidePageBinding.inflate(layoutInflater)
    }

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mPublishTime = ""
    private var mClosingTime = ""
    private var mMode = 0
    private var mQType = ""
    private var mMagicJson = ""
    private var mStepList = intArrayOf()

    override fun initParams() {
        // A missing or mistyped params extra leaves this null, which makes the start button do
        // nothing.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mPublishTime = intent.getStringExtra(PUBLISH_TIME) ?: ""
        mClosingTime = intent.getStringExtra(CLOSING_TIME) ?: ""
        // Mode defaults to 1 when absent; the string extras default to "" and the step list to an
        // empty array.
        mMode = intent.getIntExtra(MODE, 1)
        mQType = intent.getStringExtra(QUESTION_TYPE) ?: ""
        mMagicJson = intent.getStringExtra(MAGIC_JSON) ?: ""
        mStepList = intent.getIntArrayExtra(STEP_LIST) ?: intArrayOf()
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(getString(R.string.hw_speaking_title))
        // If mParams is null, the click neither navigates nor finishes, so the page stays open.
        mBinding.btnStart.setOnClickListener(ClickProxy {
            mParams?.let {
                HwEikenSpeakingActivity.startActivity(
                    this,
                    it,
                    mStepList,
                    mQType,
                    mMode,
                    mMagicJson
                )
                finishCurrent()
            }
        })
        // The resource format string gets one argument, the time range; for example, times "A" and
        // "B" produce "A ~ B", and the formatted text passes through parseStrHtmlOrNormal before
        // display.
        mBinding.timeTv.text = String.format(
            getString(R.string.hw_speaking_guid_time),
            "${mPublishTime} ~ ${mClosingTime}"
        ).parseStrHtmlOrNormal()
        // The loading state set here lasts until initData calls showContent with the binding root.
        showLoading()
    }

    override fun initData() {
        super.initData()
        showContent(mBinding.root)
    }

    /**
     * Opts into the base class top bar, whose title is set in initView.
     */
    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return false
    }
}
