/*
 * Maps a score to a level, checked top to bottom: 100 or more is Perfect, then the configured
 * goodScore gives Good, below standardScore gives Bad, and anything else is Average.
 */
package com.iflytek.library_business.utils

import com.iflytek.library_common.config.AppConfigGetter

fun Int.checkScoreLevel(): ScoreLevel {
    return when {
        this >= 100 -> ScoreLevel.ScoreLevelPerfect
        this >= AppConfigGetter.config.goodScore -> ScoreLevel.ScoreLevelGood
        this < AppConfigGetter.config.standardScore -> ScoreLevel.ScoreLevelBad
        else -> ScoreLevel.ScoreLevelAverage
    }
}
