/*
 * Wraps a single non-null words string in an immutable data class.
 */
package com.iflytek.library_business.entity

data class IatFilterEntity(
    val words: String
)
