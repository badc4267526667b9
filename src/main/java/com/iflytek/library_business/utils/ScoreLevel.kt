/*
 * A closed set of four singleton levels, so a when over them can be exhaustive.
 */
package com.iflytek.library_business.utils

sealed class ScoreLevel {
    object ScoreLevelAverage : ScoreLevel()
    object ScoreLevelBad : ScoreLevel()
    object ScoreLevelGood : ScoreLevel()
    object ScoreLevelPerfect : ScoreLevel()
}
