/*
 * Four kinds of low-score tip; None is EvaluateResultEntity's default.
 */
package com.iflytek.library_common.evaluate.core.entity

enum class LowScoreTipType {
    None,
    NoSound,
    Irrelevant,
    Inaccurate,
}
