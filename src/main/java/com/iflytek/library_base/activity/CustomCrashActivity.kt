/*
 * Screen shown after a crash, with a restart button. It fits the divider line below the status
 * bar, then restarts using the crash config from the launching intent. If there is no config, it
 * only closes.
 */
package com.iflytek.library_base.activity

import cat.ereza.customactivityoncrash.CustomActivityOnCrash

import com.gyf.immersionbar.ImmersionBar
import com.iflytek.library_base.databinding.BaseActivityCustomCrashBinding
import com.iflytek.library_base.exts.onClick

/**
 *Description Crash 后自定义的页面
 */
class CustomCrashActivity : BaseActivity() {
    private val mBinding: BaseActivityCustomCrashBinding by lazy {
        BaseActivityCustomCrashBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this).titleBar(mBinding.dividerLine).init()
        mBinding.crashRestartBtn.onClick {
            // The crash library puts this config into the intent that starts this screen.
            val config = CustomActivityOnCrash.getConfigFromIntent(intent)
            if (config == null) {
                finish()
            } else {
                CustomActivityOnCrash.restartApplication(this, config)
            }
        }
        showContent(mBinding.root)
    }

    /**
     * Turns off the base class's keep-screen-on and top bar for this page.
     */
    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = false
}
