/*
 * Named server status codes, plus an extension that turns a code into an exception.
 */
package com.iflytek.library_common.net

object HttpErrorCode {
    //请求成功
    const val SUCCESS = 0

    //错误提示
    const val ERROR_TIPS = 400

    //Token失效
    const val TOKEN_INVALID = 401
    //任务失效
    const val TASK_EXPIRED = 423
}

/**
 * Codes other than 401 and 400, TASK_EXPIRED included, give a plain ApiErrorException.
 */
fun Int.mapToError(msg: String): ApiErrorException {
    return when (this) {
        HttpErrorCode.TOKEN_INVALID -> TokenInvalidException(msg)
        HttpErrorCode.ERROR_TIPS -> ErrorTipsException(msg)
        else -> ApiErrorException(msg)
    }
}
