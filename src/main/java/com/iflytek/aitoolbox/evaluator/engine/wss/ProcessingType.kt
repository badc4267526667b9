/*
 * Tells evaluating from tracking runs; fromType maps 2 to TRACKING and any other int to
 * EVALUATING.
 */
package com.iflytek.aitoolbox.evaluator.engine.wss

enum class ProcessingType {
    EVALUATING, TRACKING;

    companion object {
        fun fromType(type: Int): ProcessingType {
            return when (type) {
                1 -> EVALUATING
                2 -> TRACKING
                else -> EVALUATING
            }
        }
    }
}
