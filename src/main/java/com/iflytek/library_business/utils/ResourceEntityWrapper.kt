/*
 * Holds optional data of type T with a mutable validity flag.
 */
package com.iflytek.library_business.utils

data class ResourceEntityWrapper<T>(
    var valid: Boolean = false,
    val data: T? = null,
)
