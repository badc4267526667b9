package com.iflytek.component_cefrj.ui.exam

import com.iflytek.library_business.utils.ResourceFileParser

/**
 * It is built once on first access, and Kotlin's default lazy is thread-safe.
 */
val resourceParser by lazy {
    ResourceFileParser.invoke()
}
