/*
 * One part's consolidation result: its results, score and title.
 */
package com.iflytek.component_aicourse.api

data class ConsolidationResult(
    var part_results: PartResults,
    var part_score: Int,
    var part_title: String
)
