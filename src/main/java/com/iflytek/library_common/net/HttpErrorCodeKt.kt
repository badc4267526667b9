package com.iflytek.library_common.net

/**
 * Codes other than 401 and 400, including 0, give ApiErrorException.
 */
fun Int.mapToError(msg: String): ApiErrorException {
    return when (this) {
        HttpErrorCode.TOKEN_INVALID -> TokenInvalidException(msg)
        HttpErrorCode.ERROR_TIPS -> ErrorTipsException(msg)
        else -> ApiErrorException(msg)
    }
}
