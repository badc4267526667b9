/*
 * Opens a titled screen whose explanationView loads the url handed to startActivity, with larger
 * text on pads.
 */
package com.iflytek.component_aicourse.activity.explanation

import android.app.Activity
import android.content.Intent

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.databinding.AcActivityExplanationBinding
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.isPadJudge

class ExplanationActivity : BaseActivity() {

    companion object {
        private const val URL = "url"

        /**
         * Stores the url under the same key that initParams reads back.
         */
        fun startActivity(activity: Activity, url: String) {
            val intent = Intent(activity, ExplanationActivity::class.java)
            intent.putExtra(URL, url)
            activity.startActivity(intent)
        }
    }

    private val mBinding by lazy { AcActivityExplanationBinding.inflate(layoutInflater) }

    private var mLoadUrl: String = ""

    override fun initParams() {
        // A missing bundle or extra falls back to an empty string, so loadUrl gets a non-null
        // value.
        mLoadUrl = intent.extras?.getString(URL) ?: ""
    }

    override fun initView() {
        // 设置标题
        setTopBarTitle(getString(R.string.ac_explanation))
        with(mBinding.explanationView) {
            // pad调整字体大小
            if (isPadJudge(this@ExplanationActivity)) {
                // This zoom is a percentage, so 200 shows text at twice the normal 100.
                settings.textZoom = 200
            }
            loadUrl(mLoadUrl)
        }
        showContent(mBinding.root)
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }
}
