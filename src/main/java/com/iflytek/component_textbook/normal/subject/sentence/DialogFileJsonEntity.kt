/*
 * Models a dialog's title, code, speakers, numbered items and optional wait items as plain data
 * classes with no logic of their own, so callers must handle a null wait_items list.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class DialogFileJsonEntity(
	var code: String,
	var items: List<Item>,
	var speakers: List<Speaker>,
	var title: String,
	val wait_items: List<WaitItem>?
) {
	/**
	 * When built without them, record_max_time is 0, and question_description and short_phrase are
	 * null.
	 */
	data class Item(
		var audio_file: String,
		var evaluate_text: String,
		var evaluate_type: String,
		var index: Int,
		var picture: String,
		var record_max_time: Int = 0,
		var screen_en_text: String,
		var screen_jp_text: String,
		var speaker: String,
        var question_description: String? = null,
		var short_phrase:Int? = null
	)

	data class Speaker(
		var name: String,
		var picture: String,
		var type: String
	)

	data class WaitItem(
		val after_index: Int,
		val screen_en_text: String,
		val screen_jp_text: String,
		val seconds: Int,
		val type: String,
		val audio_file: String
	)
}
