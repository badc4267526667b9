/*
 * Scales every score on an evaluation result when the evaluator flags it as rejected, and leaves
 * accepted results untouched. The entity is changed in place and the same instance is returned, so
 * callers holding the original reference see the reduced scores.
 */
package com.iflytek.library_business.helper

import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.keep2Decimals

object ScoreRejectHelper {

    private const val REJECTED_FACTOR = 0.65

    fun rejectionStrategy(result: EvaluateResultEntity): EvaluateResultEntity {
        // 如果返回的结果是拒识，则各维度分数打 65 折输出给用户
        // 如果返回结果不是拒识，则将各分项分值原样输出给用户
        if (result.isRejected) {
            // 各维度分数 * 0.65
            result.accuracyScore = (result.accuracyScore * REJECTED_FACTOR).keep2Decimals()
            result.fluencyScore = (result.fluencyScore * REJECTED_FACTOR).keep2Decimals()
            result.integrityScore = (result.integrityScore * REJECTED_FACTOR).keep2Decimals()
            // For example, a total of 80 becomes 52.0 after scaling; the accuracy, fluency and
            // integrity scores are scaled the same way.
            result.totalScore = (result.totalScore * REJECTED_FACTOR).keep2Decimals()
        }
        return result
    }
}
