/*
 * Holds a review outcome as two mutable integers: total score and star level.
 */
package com.iflytek.component_aicourse.api

data class ReviewResponse(
        var total_score: Int,
        var level_star: Int
)
