/*
 * ARouter provider for opening the live page for a message and class.
 */
package com.iflytek.library_common.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 直播模块跳转
 */
interface ILivePageJumpService : IProvider {
    fun jumpLivePage(
        msgId: Int,
        classId: Int
    )
}
