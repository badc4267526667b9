/*
 * Holds a student's level state: last test level and score, guide URLs, completed exercises and
 * unfinished resources; only the explain fields and history_top_cerf_level accept null.
 */
package com.iflytek.component_cefrj.normal

data class CjStudentLevelEntity(
    var eiken_relative_level_guide_url:String,
    var exercise_completed:Int,
    val explain_content: String?,
    val explain_html: String?,
    val explain_title: String?,
    var history_top_cerf_level:String?=null,
    var last_testing_level:Int,
    var last_testing_score:Double,
    var level_guide_html_url:String,
    var level_name:String,
    var map_cefr_level_id:Int,
    var student_cefr_level:Int,
    var unfinished_resource_count:Int //未完成的资源数量
)
