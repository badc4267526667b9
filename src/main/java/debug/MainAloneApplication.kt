package debug

import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_base.base.BaseApplication
import me.jessyan.autosize.AutoSizeConfig

class MainAloneApplication: BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // ARouter must be initialised before any route navigation, so it runs at startup.
        ARouter.init(this)
        AutoSizeConfig.getInstance().setLog(true)
    }

}
