/*
 * Lazily creates a QuickAdapterBuilder, setting its layout, running the caller's block, then
 * calling build().
 */
package com.iflytek.library_common.utils

fun <T> createAdapter(layoutId: Int = 0, action: QuickAdapterBuilder<T>.() -> Unit = {}):
        Lazy<QuickAdapterBuilder<T>> = lazy(LazyThreadSafetyMode.NONE) {
    QuickAdapterBuilder<T>().apply {
        setLayout(layoutId)
        action()
        build()
    }
}
