/*
 * ARouter provider for opening the main page or the message page.
 */
package com.iflytek.library_common.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *主页面跳转服务
 */
interface IMainPageJumpService : IProvider {
    fun jumpMainPage()

    fun jumpMsgPage()
}
