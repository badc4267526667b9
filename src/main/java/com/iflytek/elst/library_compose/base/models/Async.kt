package com.iflytek.elst.library_compose.base.models

/**
 * 异步数据读取Model
 * @property complete Boolean 是否完成
 * @property shouldLoad Boolean 是否应该请求接口
 */
sealed class Async<out T>(val complete: Boolean, val shouldLoad: Boolean) {
    /**
     * 请求成功时返回数据，否则为null
     * @return T?
     */
    open operator fun invoke(): T? = null
}
