/*
 * Serializable record of a question id, a nullable score and an integer correctness value.
 */
package com.iflytek.component_skillup.skillup.pk.entity

import java.io.Serializable

data class UserPKLogEntity(
    var question_id: Int,
    var score: Int?,
    val correct: Int
) : Serializable
