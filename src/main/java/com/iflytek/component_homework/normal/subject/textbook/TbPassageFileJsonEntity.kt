/*
 * Holds a textbook passage as plain data: one FullText for the whole passage plus a list of Items,
 * each pairing an audio file with evaluation and screen text.
 */
package com.iflytek.component_homework.normal.subject.textbook

/**
 * question_description is the only nullable and mutable field; the others are fixed at
 * construction.
 */
data class TbPassageFileJsonEntity(
	var question_description: String? = null,
	val full_text: FullText,
	val items: List<Item>
) {
	/**
	 * Unlike Item, record_max_time here defaults to 0 when omitted.
	 */
	data class FullText(
		val audio_file: String,
		val evaluate_text: String,
		val evaluate_type: String,
		val record_max_time: Int = 0,
		val screen_en_text: String,
		val screen_jp_text: String,
		val screen_repeat_after: String,
		val title: String
	)

	data class Item(
		val audio_file: String,
		val evaluate_text: String,
		val evaluate_type: String,
		val index: Int,
		val line: Int,
		val record_max_time: Int,
		val screen_en_text: String,
		val screen_jp_text: String,
		val screen_repeat_after: String
	)
}
