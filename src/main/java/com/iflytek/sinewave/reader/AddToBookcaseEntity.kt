/*
 * Immutable data class holding a single integer status value.
 */
package com.iflytek.sinewave.reader

data class AddToBookcaseEntity(
    val status: Int
)
