/*
 * Models a practice-log response read by Gson: top-level fields describe the whole session, and
 * logData lists Data entries that each carry a question_id with its scores.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.google.gson.annotations.SerializedName

/**
 * Property names match JSON keys as written, except logData, which Gson fills from the "data" key.
 */
data class SuQAPracticeLogApiEntity(
	val code: String,
	val current_index: Int,
	@SerializedName("data")
	val logData: List<Data>,
	val guid: String,
	val is_completed: Int,
	val root_path: String,
	val total: Int,
	val total_score: Double,
	val has_limit: Int,
	val limit_number: Int
) {
	/**
	 * Score and count fields for the entry's question_id.
	 */
	data class Data(
		val accuracy_score: Double,
		val best_score: Double,
		val evaluate_html: String,
		val fluency_score: Double,
		val integrity_score: Double,
		val learn_count: Int,
		val practiced: Int,
		val question_id: Int,
		val sound_file: String,
		val study_report: String,
		val total_score: Double
	)
}
