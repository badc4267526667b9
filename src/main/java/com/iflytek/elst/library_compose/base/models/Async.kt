package com.iflytek.elst.library_compose.base.models

import androidx.compose.runtime.Composable
import com.iflytek.elst.library_compose.base.exts.pass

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

/**
 * 请求成功的回调
 * @param block Composable
 */
@Composable
fun <T> Async<T>.success(block: @Composable (T) -> Unit) {
    if (this is Success) block(invoke()) else pass
}

/**
 * 请求失败的回调
 * @param block Composable
 */
@Composable
fun <T> Async<T>.fail(block: @Composable (String) -> Unit) {
    if (this is Fail) block(error) else pass
}

/**
 * 正在加载的回调
 * @param block Composable
 */
@Composable
fun <T> Async<T>.loading(block: @Composable () -> Unit) {
    // Both Loading and Uninitialized implement Incomplete, so this block also runs before any
    // request starts.
    if (this is Incomplete) block() else pass
}
