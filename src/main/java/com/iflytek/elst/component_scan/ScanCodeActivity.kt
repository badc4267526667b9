/*
 * Runs a camera QR scanner that can also decode an image picked from the gallery, and returns the
 * accepted code to the caller. Camera hits and gallery decodes both go through handleQRCodeResult.
 * It pauses analysis and asks ScanCodeViewModel to check the text against the request code from
 * the launching intent. A valid result finishes the activity with RESULT_OK and the code under
 * params_scan_code; an invalid one shows a toast and resumes analysis.
 */
package com.iflytek.elst.component_scan

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.google.zxing.Result
import com.iflytek.elst.component_scan.R
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer

class ScanCodeActivity : BarcodeCameraScanActivity() {

    private var requestCode = 0
    private val viewModel by viewModels<ScanCodeViewModel>()
    /**
     * Registered as a property so it exists before the activity starts, as the activity result API
     * requires; the Uri is null if the user cancels the picker, and it is handed on unchanged.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            viewModel.parseQRCode(this, uri)
        }
    internal var toast: Toast? = null

    override fun getLayoutId(): Int {
        return R.layout.scan_activity_scan_code
    }

    /**
     * initParams runs before initData so that requestCode is set before any result is checked.
     */
    override fun initUI() {
        super.initUI()
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        requestCode = intent.getIntExtra("request_code", 0)
    }

    private fun initView() {
        ImmersionBar.with(this).fullScreen(true)
            .navigationBarColor(R.color.base_system_bar_transparent).init()
        val closeIv = findViewById<ImageView>(R.id.closeIv)
        val lp: FrameLayout.LayoutParams = closeIv.layoutParams as FrameLayout.LayoutParams
        // Full-screen mode draws under the status bar, so the close button sits the status bar
        // height plus 10dp from the top.
        lp.topMargin = ImmersionBar.getStatusBarHeight(this) + dp2pxInt(10f)
        closeIv.onClick { finish() }
        findViewById<ImageView>(R.id.flashLightView).setOnClickListener { toggleTorchState() }
        findViewById<View>(R.id.galleryView).onClick {
            imagePickerLauncher.launch("image/*")
        }
    }

    private fun initData() {
        viewModel.parseResult.observe(this) {
            it.success {
                handleQRCodeResult(it)
            }
            it.fail {
                toast(it.errorMsg)
            }
        }
        viewModel.handledResult.observe(this) {
            it.success {
                val resultIntent = Intent().apply {
                    putExtra("params_scan_code", it)
                }
                setResult(RESULT_OK, resultIntent)
                finish()
            }
            it.fail {
                // Cancelling the previous toast keeps repeated failures from queueing up a run of
                // messages.
                toast?.cancel()
                toast = toast(R.string.bus_qrcode_not_exist)
                // 识别失败后恢复扫描
                cameraScan.setAnalyzeImage(true)
            }
        }
    }

    override fun createAnalyzer(): Analyzer<Result> =
        QRCodeAnalyzer(DecodeConfig().apply {
            hints = DecodeFormatManager.QR_CODE_HINTS
            isFullAreaScan = true
        })

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        val content = result.result.text
        handleQRCodeResult(content)
    }

    private fun handleQRCodeResult(result: String) {
        cameraScan.setAnalyzeImage(false)
        viewModel.checkQRCodeFormat(result, requestCode)
    }
}
