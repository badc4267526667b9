/*
 * Immutable data holders: the wrapper carries exactly one nested Resource record describing a
 * versioned zip resource.
 */
package com.iflytek.component_homework.normal.subject.word_study

data class WordStudyEmendResourceEntity(
    val resource: Resource
) {
    data class Resource(
        val resource_code: String,
        val resource_id: Int,
        val resource_title: String,
        val resource_type: Int,
        val resource_version: Int,
        val resource_zip_file_url: String,
        val root_path: String,
        val wrong_question_ids: List<Int>?
    )
}
