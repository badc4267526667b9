/*
 * ARouter provider for opening the homework preview or one homework's detail.
 */
package com.iflytek.library_common.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 作业模块页面跳转
 */
interface IHomeworkPageJumpService : IProvider {
    fun jumpHomeworkPreview()

    fun jumpHomeworkPreviewDetail(
        homeworkId: Int,
        msgId: Int
    )
}
