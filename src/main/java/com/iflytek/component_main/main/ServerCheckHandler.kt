/*
 * Passes server status data to a ServerCheckTask bound to MainActivity, creating a new task for
 * each result it receives.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.api.OPTServerEntity
import com.iflytek.component_main.startup.splash2.ServerCheckTask

/**
 * @Description : 服务检查
 */
internal class ServerCheckHandler(private val activity: MainActivity) : Function1<OPTServerEntity, Unit> {
    override fun invoke(it: OPTServerEntity) {
        ServerCheckTask(activity).checkServer(it)
    }
}
