package com.iflytek.library_common.utils

/**
 * SingletonHolder builds the shared instance from a String through the private constructor.
 */
class WorkSingleton private constructor(value: String) {
    // 伴生对象继承 SingletonHolder，通过构造函数引用 ::WorkSingleton 创建实例
    companion object : SingletonHolder<WorkSingleton, String>(::WorkSingleton)
}
