/*
 * Sorts a score into GoodGrade, StandardGrade or BadGrade by comparing it against the good and
 * standard lines from the app config. It accepts either a fraction or an integer percent.
 */
package com.iflytek.library_business.helper

import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.utils.percentageConverter

/**
 * 成绩等级判断工具
 */
object GradeUtils {
    /**
     * Read once, when the object is first used, so later config changes are not seen here.
     */
    private val goodScore = AppConfigGetter.config.goodScore // 优秀分线
    private val standardScore = AppConfigGetter.config.standardScore // 达标分线

    /**
     * 检查成绩等级
     * @param score 小数，如 0.85
     */
    fun checkGradeLevel(score: Double): GradeLevel {
        val scorePercent = score.percentageConverter()
        return when {
            scorePercent >= goodScore -> GoodGrade
            scorePercent < standardScore -> BadGrade
            else -> StandardGrade
        }
    }

    /**
     * 检查成绩等级
     * @param scorePercent 百分比整数，如 85
     */
    fun checkGradeLevel(scorePercent: Int): GradeLevel {
        return when {
            scorePercent >= goodScore -> GoodGrade
            scorePercent < standardScore -> BadGrade
            else -> StandardGrade
        }
    }
}
