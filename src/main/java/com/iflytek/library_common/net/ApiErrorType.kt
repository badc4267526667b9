package com.iflytek.library_common.net

/**
 * 定义异常类型
 */
@JvmInline
value class ApiErrorType(val type:Int)
