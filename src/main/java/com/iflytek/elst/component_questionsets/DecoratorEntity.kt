/*
 * Mutable holder for a flag saying an earlier grade exists, plus a total score; both default to
 * false and zero.
 */
package com.iflytek.elst.component_questionsets

data class DecoratorEntity(
    var hasLastGrade :Boolean = false,
    var totalScore: Float = 0f
)
