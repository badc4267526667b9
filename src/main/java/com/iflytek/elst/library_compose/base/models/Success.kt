package com.iflytek.elst.library_compose.base.models

/**
 * 请求成功的model
 * @property value T 传入的数据真实泛型
 */
data class Success<T>(val value: T) : Async<T>(complete = true, shouldLoad = false) {
    /**
     * Overrides the base invoke, which always returns null, so only Success yields data.
     */
    override operator fun invoke(): T = value
}
