/*
 * ARouter provider contract for opening the AI course page.
 */
package com.iflytek.library_common.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * AI课录页面跳转服务
 */
interface IAiCoursePageJumpService : IProvider {
    fun jumpAiCourse()
}
