/*
 * Shows the About screen with the app name, the version and four rows that open the usage
 * protocol, privacy policy, third-party SDK list and permission description in
 * AppAboutWebViewActivity. The four URLs come from UserSettingViewModel.fetchAppProtocols. A
 * successful result stores them in fields and only then attaches the row click handlers, which
 * read those fields when clicked. Outside the product environment two more rows appear. One shows
 * a dialog of user, environment and device details built by appInfo and doAppend, and the other
 * opens the environment edit dialog.
 */
package com.iflytek.component_main.usersetting.about

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.iflytek.component_main.R
import com.iflytek.component_main.databinding.MainActivityAppAboutBinding
import com.iflytek.component_main.usersetting.UserSettingViewModel
import com.iflytek.component_main.utils.MainInjectUtils
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.utils.deviceBrand
import com.iflytek.library_base.utils.systemLanguage
import com.iflytek.library_base.utils.systemModel
import com.iflytek.library_base.utils.systemVersion
import com.iflytek.library_business.dialog.CommonEnvEditDialog
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.env.AppEnv
import com.iflytek.library_common.env.AppEnvUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.parseHtml

class AppAboutActivity : BaseBindingActivity<MainActivityAppAboutBinding>() {

    /**
     * The ViewModel is built on first access with the factory from MainInjectUtils.
     * ViewModelProvider hands back the same UserSettingViewModel for this activity, so every read
     * of this property shares one instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            MainInjectUtils.provideUserSettingViewModelFactory()
        ).get(
            UserSettingViewModel::class.java
        )
    }

    companion object {
        /**
         * Launches this screen from any activity with an intent that carries no extras.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    AppAboutActivity::class.java,
                )
            )
        }
    }

    /**
     * These fields are filled only by a successful fetchAppProtocols result. Until then they stay
     * empty, and this class sets no click handler on the four rows.
     */
    private var protocolUrl: String = ""
    private var policyUrl: String = ""
    private var thirdSdkUrl: String = ""
    private var permissionDescUrl: String = ""

    override fun initView() {
        setTopBarTitle(R.string.bus_about_ELST)
        initDebugInfo()
        showContent()
    }

    private fun initDebugInfo() {
        mBinding.debugInfoDescRoot.apply {
            // Both debug rows are hidden whenever AppEnvUtils.isProduct() is true, so their click
            // handlers can be reached only in other environments.
            visibility = if (AppEnvUtils.isProduct()) View.GONE else View.VISIBLE
            this.onClick {
                // The dialog message is the tagged text from appInfo, passed through parseHtml
                // before it is set.
                MaterialDialog(this@AppAboutActivity)
                    .message(text = appInfo().parseHtml())
                    .show()
            }
        }

        mBinding.envDescRoot.apply {
            visibility = if (AppEnvUtils.isProduct()) View.GONE else View.VISIBLE
            onClick {
                CommonEnvEditDialog.showDialog(supportFragmentManager)
            }
        }
    }

    override fun initData() {
        mBinding.appName.text = getToStringCompat(R.string.bus_app_name)
        mBinding.version.text = AppInfoUtils.getVersionName()

        // Each Success emission overwrites all four URLs and attaches the handlers again,
        // replacing the earlier listeners. Any other KResult leaves both the fields and the
        // listeners as they were.
        mViewModel.fetchAppProtocols().observe(this) {
            if (it is KResult.Success) {
                protocolUrl = it.data.using_protocol
                policyUrl = it.data.privacy_policy
                thirdSdkUrl = it.data.third_party_SDK_list.android_SDK
                permissionDescUrl = it.data.permission_license_list.android_permission
                initClickEvent()
            }
        }
    }


    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * Each lambda reads its URL field when the row is clicked, not when it is attached. Each row
     * passes its own string resource as the page title for the web screen.
     */
    private fun initClickEvent() {
        mBinding.protocolRoot.setOnClickListener(
            ClickProxy({
                AppAboutWebViewActivity.startWebViewAct(
                    this,
                    R.string.bus_utilization_protocol.getString(),
                    protocolUrl
                )
            })
        )
        mBinding.policyRoot.setOnClickListener(
            ClickProxy({
                AppAboutWebViewActivity.startWebViewAct(
                    this,
                    R.string.bus_privacy_policy.getString(),
                    policyUrl
                )
            })
        )
        mBinding.thirdSdkRoot.setOnClickListener(
            ClickProxy({
                AppAboutWebViewActivity.startWebViewAct(
                    this,
                    R.string.bus_license.getString(),
                    thirdSdkUrl
                )
            })
        )
        mBinding.permissionDescRoot.setOnClickListener(
            ClickProxy({
                AppAboutWebViewActivity.startWebViewAct(
                    this,
                    R.string.bus_user_permissions_desc.getString(),
                    permissionDescUrl
                )
            })
        )
    }

    // Debug info shown in the dialog, formatted as HTML
    private fun appInfo(): String {
        // Appends one labelled entry per item in a fixed order. A null nickname becomes an empty
        // string. Non-string values are turned into text first, for example the build number, the
        // root flag and the ABI list, which joinToString separates with commas.
        val stringBuilder = StringBuilder()
        doAppend(stringBuilder, "Nick name:", SharedPreferenceStorage.userNickname ?: "")
        doAppend(stringBuilder, "User code:", "${SharedPreferenceStorage.userCode}")
        doAppend(stringBuilder, "Version:", AppInfoUtils.getVersionName())
        doAppend(stringBuilder, "Env:", AppEnv.currentEnv())
        doAppend(stringBuilder, "Build:", "${AppInfoUtils.getVersionCodeInt()}")
        doAppend(stringBuilder, "AndroidID:", AppInfoUtils.getAndroidId())
        doAppend(stringBuilder, "Base url:", AppEnvUtils.baseUrl)
        doAppend(stringBuilder, "Ops url:", AppEnvUtils.opsServerUrl)
        doAppend(stringBuilder, "Config url:", AppEnvUtils.configUrl)
        doAppend(stringBuilder, "厂商:", deviceBrand())
        doAppend(stringBuilder, "型号:", systemModel())
        doAppend(stringBuilder, "当前系统语言:", systemLanguage())
        doAppend(stringBuilder, "Android系统版本号:", systemVersion())
        doAppend(stringBuilder, "APK路径:", AppUtils.getAppPath())
        doAppend(stringBuilder, "Root:", DeviceUtils.isDeviceRooted().toString())
        doAppend(stringBuilder, "ABIs:", DeviceUtils.getABIs().joinToString())
        doAppend(stringBuilder, "Rom:", RomUtils.getRomInfo().toString())
        // Width and height are joined with an asterisk, for example 1080*2340.
        doAppend(stringBuilder, "分辨率:", "${ScreenUtils.getAppScreenWidth()}*${ScreenUtils.getAppScreenHeight()}")
        doAppend(stringBuilder, "DPI:", ScreenUtils.getScreenDensityDpi().toString())
        doAppend(stringBuilder, "Density:", ScreenUtils.getScreenDensity().toString())
        doAppend(stringBuilder, "SD卡:", SDCardUtils.getSDCardInfo().toString())
        doAppend(stringBuilder, "资源地址:", BasePathUtils().BASE_ELST_RES_PATH)
        doAppend(stringBuilder, "引擎地址:", AppConfigGetter.config.evaluateEngineWssUrl)
        return stringBuilder.toString()
    }

    /**
     * Adds one entry as a bold, enlarged label followed by the value and an HTML line break. For
     * example, tag "Version:" with value "1.2" gives <b><big>Version:</big></b>1.2<br/>, and the
     * next entry starts after the break.
     */
    private fun doAppend(stringBuilder: StringBuilder, tag: String, string: String) {
        stringBuilder.append(
            "<b><big>$tag</big></b>"
        )
        stringBuilder.append(string).append(
            "<br/>"
        )
    }


}
