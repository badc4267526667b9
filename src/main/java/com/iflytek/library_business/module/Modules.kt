package com.iflytek.library_business.module

/**
 * 根据 moduleCode 获取到模块类型和子类型
 *
 * @param moduleCode
 * @return Pair<String, Int> 模块类型(module)和子类型(type)
 */
fun getModuleAndType(moduleCode: String): Pair<String, Int> {
    // "home:3" gives ("home", 3); a missing or non-numeric type gives -1.
    val items = moduleCode.split(":")
    val i = items.firstOrNull() ?: ""
    val t = items.getOrNull(1) ?: ""
    return i to (t.toIntOrNull() ?: -1)
}
