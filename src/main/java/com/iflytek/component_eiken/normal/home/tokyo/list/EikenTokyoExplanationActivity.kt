/*
 * Shows a fixed help page in a WebView under a top bar titled "説明", doubling the page's text size
 * on tablets; other screens open it through the companion's startActivity.
 */
package com.iflytek.component_eiken.normal.home.tokyo.list

import android.app.Activity
import android.content.Intent
import com.iflytek.component_eiken.databinding.EikenActivityTokyoExplanationBinding
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.isPadJudge

class EikenTokyoExplanationActivity : BaseActivity() {

    private val mBinding by lazy { EikenActivityTokyoExplanationBinding.inflate(layoutInflater) }

    private var mLoadUrl = "https://static.example/html/help-button.html"

    override fun initView() {
        setTopBarTitle("説明")
        mBinding.explanationView.apply {
            // 平板上将网页文字放大到 200%
            if (isPadJudge(this@EikenTokyoExplanationActivity)) {
                // textZoom is a percentage, so 200 doubles the text size; it is set before loadUrl
                // so the first render already uses it.
                settings.textZoom = 200
            }
            loadUrl(mLoadUrl)
        }
        showContent(mBinding.root)
    }

    override fun showTopBar() = true

    /**
     * Returning false lets the screen sleep while the help page is open.
     */
    override fun keepScreenOn() = false

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, EikenTokyoExplanationActivity::class.java))
        }
    }
}
