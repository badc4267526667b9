/*
 * Holds one test outcome: a pass value, score and stars, resource identifiers and zip URL, the
 * question ids as one string, and lists of point introductions and result items.
 */
package com.iflytek.component_aicourse.api

data class TestResult(
    var is_pass: Int,
    var point_introduction: List<PointIntroduction>,
    var point_title: String,
    var question_ids: String,
    var resource_code: String,
    var resource_id: Int,
    var resource_type: Int,
    var resource_version: Int,
    var resource_zip_url: String,
    var result_items: List<ResultItem>,
    var testing_score: Int,
    var testing_star: Int
)
