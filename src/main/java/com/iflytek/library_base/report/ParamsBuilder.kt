/*
 * Collects custom event parameters into a private Bundle by key. A repeated key keeps the last
 * value, and toBundle returns a copy, so later param calls do not change it.
 */
package com.iflytek.library_base.report

import android.os.Bundle

/**
 * 自定义事件参数，按 key 写入 Bundle
 */
class ParamsBuilder {
    private val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Int) {
        // Int values are stored as Long, so readers must use getLong for them.
        bundle.putLong(key, value.toLong())
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun toBundle(): Bundle = Bundle(bundle)
}
