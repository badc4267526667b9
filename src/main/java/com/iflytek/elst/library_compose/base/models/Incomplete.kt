package com.iflytek.elst.library_compose.base.models

/**
 * 标记为未完成的状态（正在加载时候）
 */
sealed interface Incomplete
