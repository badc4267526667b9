/*
 * Holds one nullable integer score, so callers must handle null.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKEmendResultEntity(
    val score: Int?
)
