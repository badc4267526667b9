/*
 * Marks a request as still in progress, and every Loading instance equals every other one,
 * whatever its type argument.
 */
package com.iflytek.elst.library_compose.base.models

/**
 * 正在请求加载中的model
 */
class Loading<T> : Async<T>(complete = false, shouldLoad = false), Incomplete {
    override fun equals(other: Any?): Boolean {
        return other is Loading<*>
    }

    override fun hashCode(): Int {
        return "Loading".hashCode()
    }
}
