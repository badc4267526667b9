/*
 * Carries one nullable Long log_id, so a missing id stays null.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingLastResultEntity(
    val log_id: Long?
)
