/*
 * Runs the standalone app's startup after the base class setup. It first sets up DebugKit, then
 * gives Retrofit an OkHttp client setter that calls DebugKit.hookHttp. Next it starts ARouter and
 * the module lifecycle hooks, and finally turns on AutoSize logging.
 */
package debug

import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.elst.debugging.DebugKit
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.config.ModuleLifecycleConfig
import com.iflytek.library_common.env.AppEnv
import com.iflytek.library_common.env.BuildConfig
import com.iflytek.library_common.net.RetrofitManager
import me.jessyan.autosize.AutoSizeConfig

class MainAloneApplication: BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // The flag is true for every env name except the product one, compared ignoring case.
        DebugKit.init(this, !BuildConfig.appEnv.equals(AppEnv.PRODUCT.envName, true))
        RetrofitManager.okHttpClientSetter = { DebugKit.hookHttp(this) }
        ARouter.init(this)
        ModuleLifecycleConfig.initModuleAhead(this)
        AutoSizeConfig.getInstance().setLog(true)
    }

}
