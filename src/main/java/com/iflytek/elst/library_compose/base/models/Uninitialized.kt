package com.iflytek.elst.library_compose.base.models

/**
 * 未初始化
 */
object Uninitialized : Async<Nothing>(complete = false, shouldLoad = true), Incomplete
