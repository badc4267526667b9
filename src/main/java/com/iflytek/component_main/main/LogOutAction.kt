/*
 * A no-argument callback that forwards to MainActivity's logOut each time it is invoked.
 */
package com.iflytek.component_main.main

/**
 * @Description : MainActivity.class下，退出登录的时候，执行退出登录的方法
 */
internal class LogOutAction(private val activity: MainActivity): Function0<Unit> {
    override fun invoke() {
        activity.logOut()
    }
}
