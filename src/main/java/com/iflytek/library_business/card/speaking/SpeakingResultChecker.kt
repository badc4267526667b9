/*
 * Post-processes speech evaluation results. setResult applies the rejection conversion and then
 * the low-score check, each switched by Config, and returns the processed entity. The low-score
 * check keeps recent read_word scores in a deque that persists across calls, so tips depend on
 * earlier results given to the same instance. clearLowScore empties that history.
 */
package com.iflytek.library_business.card.speaking

import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2
import java.util.Deque
import java.util.LinkedList

/**
 * # 在评测结果需要进行处理的地方添加方法定义核对结果
 */
class SpeakingResultChecker {

    data class Config(
        val lowScoreCheck: Boolean = true, // 是否进行低分判定
        val sentenceSpecialTreat: Boolean = false, // 是否进行句子特殊处理（取句子中词分值的平均值，不是句子本身的分）
        val rejectionStrategy: Boolean = true //  是否进行拒识策略转换
    )

    companion object{
        private const val WARNING_THRESHOLD = 3 // 提示阈值
    }

    /**
     * The newest score sits at the head and the deque holds at most WARNING_THRESHOLD entries,
     * with the oldest dropped from the tail.
     */
    private val scoreList: Deque<Int> = LinkedList()

    /**
     * [result] 一定不能为空
     */
    fun setResult(
        result: EvaluateResultEntity,
        config: Config,
    ): EvaluateResultEntity {
        return result.run {
            // Rejection runs first, so the low-score check reads the score of whatever entity the
            // rejection step returned.
            var ans = if (config.rejectionStrategy) {
                ScoreRejectHelper.rejectionStrategy(result)
            } else result
            ans = if (config.lowScoreCheck) {
                lowScoreCheck(ans)
            } else ans
            return@run ans
        }
    }

    private fun lowScoreCheck(result: EvaluateResultEntity): EvaluateResultEntity {
        val score = result.totalScore.percentageConverterV2()
        // Results of other categories pass through with their tip type untouched.
        if (result.category == "read_word") {
            while (scoreList.size >= WARNING_THRESHOLD) {
                scoreList.removeLast()
            }
            scoreList.addFirst(score)
            // For example, scores 0, 0, 0 give NoSound. A following 5 makes the deque 5, 0, 0,
            // which matches no rule and gives None.
            result.lowScoreTipType = when {
                // 少于三次的统计不做提示
                scoreList.size < WARNING_THRESHOLD -> LowScoreTipType.None
                // 如果出现三次零分提示没听到声音
                scoreList.all { it == 0 } -> LowScoreTipType.NoSound
                // 出现三次无关音提示信息不相关
                scoreList.all { it in 1..9 } -> LowScoreTipType.Irrelevant
                // 出现三次不准提示评测不准
                scoreList.all { it in 10..35 } -> LowScoreTipType.Inaccurate
                else -> LowScoreTipType.None
            }
        }
        return result
    }

    /**
     * 评测结果的总得分可能并不是最终得分，作特殊处理，取句子中单词总分的平均值
     */
    private fun sentenceSpecialTreatment(
        result: EvaluateResultEntity,
    ): EvaluateResultEntity {
        // Averages the word scores. Words scoring 80, 90 and 70 give 240 / 3 = 80 before
        // keep2Decimals. Null or empty words leave the score unchanged.
        if (result.category == "read_sentence") {
            val words = result.sentences?.flatMap { it.words ?: emptyList() }
            if (!words.isNullOrEmpty()) {
                result.totalScore = words.sumOf { it.totalScore }.div(words.size)
                    .keep2Decimals()
            }
        }
        return result
    }

    fun clearLowScore() {
        scoreList.clear()
    }
}
