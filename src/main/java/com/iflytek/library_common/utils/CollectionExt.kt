/*
 * Gives collections a has() call that simply delegates to contains().
 */
package com.iflytek.library_common.utils

fun <T> Collection<T>.has(element: T) = contains(element)
