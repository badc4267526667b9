/*
 * A no-argument callback that forwards to MainActivity's clearAllCache each time it is invoked.
 */
package com.iflytek.component_main.main

/**
 * @Description : 清楚缓存，执行一个清楚换成数据的方法
 */
internal class ClearCacheAction(private val activity: MainActivity): Function0<Unit> {
    override fun invoke() {
        activity.clearAllCache()
    }
}
