/*
 * Runs this module's startup work through the IModuleInit hooks. The early hook sets up ARouter,
 * the audio user manager and a global ViewPump with a Calligraphy interceptor, then logs that it
 * has finished. The late hook does nothing.
 */
package com.iflytek.library_common.init

import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.R
import com.iflytek.library_common.utils.LogFactory

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class CommonModuleInit : IModuleInit {

    /**
     * Once ViewPump is installed, views that set the fontPath attribute get that font.
     */
    override fun onInitAhead(application: BaseApplication) {
        //路由
        ARouter.init(application)

        //业务组件
        EAudioUserManager.init(application)

        //全局字体
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        LogFactory.i("App", "Common Module初始化完成")
    }

    /**
     * Nothing runs in the late phase. Any setup added here runs after onInitAhead.
     */
    override fun onInitAfter(application: BaseApplication) {
    }

}
