/*
 * Lists the fully qualified initialiser class names that ModuleLifecycleConfig loads by
 * reflection: common runs first, then business, then book reader.
 */
package com.iflytek.library_common.config

private const val BOOK_READER_INIT = "com.iflytek.sinewave.reader.init.BookReaderInit"
private const val BUSINESS_INIT = "com.iflytek.library_business.init.BusinessModuleInit"
private const val COMMON_INIT = "com.iflytek.library_common.init.CommonModuleInit"

// 按顺序通过反射初始化的模块类名
val initModuleNames = arrayListOf<String>(
    COMMON_INIT,
    BUSINESS_INIT,
    BOOK_READER_INIT
)
