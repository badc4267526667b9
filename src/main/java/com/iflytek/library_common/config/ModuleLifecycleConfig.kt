/*
 * Creates each module initialiser named in initModuleNames by reflection, in list order, and calls
 * its onInitAhead.
 */
package com.iflytek.library_common.config

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.init.IModuleInit

/**
 * Module初始化
 */
object ModuleLifecycleConfig {

    fun initModuleAhead(application: BaseApplication) {
        for (moduleInitName: String in initModuleNames) {
            // A failing module is printed and skipped, and the later modules still run.
            try {
                val moduleInit = Class.forName(moduleInitName).newInstance()
                (moduleInit as IModuleInit).onInitAhead(application)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
