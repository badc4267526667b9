/*
 * Handles an evaluation result by first passing it through ScoreRejectHelper's rejection strategy.
 * The outcome goes to handleEvaluatedResult together with the controller's record duration and
 * current question id. Only after that is recording marked as stopped in the status helper.
 */
package com.iflytek.library_business.card.eikenspeaking

import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity

/**
 * 评测结果处理类
 */
internal class StartRecordingSuccessHandler(private val controller: AbsCommonEikenSpeakingController) : (EvaluateResultEntity) -> Unit {

    override fun invoke(result: EvaluateResultEntity) {
        val rejected = ScoreRejectHelper.rejectionStrategy(result)
        controller.handleEvaluatedResult(rejected, controller.mRecordDuration, controller.mCurrentData.question_id)
        controller.mStatusHelper.recordStop()
    }

}
