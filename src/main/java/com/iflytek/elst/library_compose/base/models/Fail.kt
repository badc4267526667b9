package com.iflytek.elst.library_compose.base.models

/**
 * 请求失败的model
 * @property error String 错误信息
 */
data class Fail(val error: String) : Async<Nothing>(complete = true, shouldLoad = true)
