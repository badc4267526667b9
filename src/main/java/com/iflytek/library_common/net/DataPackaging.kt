package com.iflytek.library_common.net

/**
 * Status holds one of the constants below; message is null for success and loading and is set only
 * by error.
 */
data class DataPackaging<out T>(val status: Int, val data: T, val message: String?) {
    companion object {
        const val SUCCESS = 0
        //网络错误
        const val NET_ERROR = 1
        const val LOADING = 2
        //错误提示
        const val ERROR_TIPS = 400
        //Token失效
        const val TOKEN_INVALID = 401

        fun <T> success(data: T) = DataPackaging(SUCCESS, data, null)

        // Failures carry no payload, so callers pass null for data whatever the packaged type.
        @Suppress("UNCHECKED_CAST")
        fun <T> error(errorCode: Int, msg: String, data: T?): DataPackaging<T> = DataPackaging(errorCode, data as T, msg)

        fun <T> loading(data: T) = DataPackaging(LOADING, data, null)
    }
}
