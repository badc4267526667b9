package com.iflytek.library_business.entity

/**
 * 用户最近一次使用的功能模块，code 与 set-last-function 上报的模块 code 相同
 */
data class HomeUserLastModuleData(
    var code: String? = null
)
