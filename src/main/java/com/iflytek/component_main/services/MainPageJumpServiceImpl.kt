/*
 * Carries out main-page navigation by building ARouter routes to two fixed paths, one for the
 * message page and one for the main page; init does nothing.
 */
package com.iflytek.component_main.services

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.IMainPageJumpService

class MainPageJumpServiceImpl : IMainPageJumpService {

    override fun jumpMsgPage() {
        ARouter.getInstance().build("/main_a/msg").navigation()
    }

    override fun jumpMainPage() {
        ARouter.getInstance().build("/main_a/main").navigation()
    }

    override fun init(context: Context) {

    }
}
