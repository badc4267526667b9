/*
 * Models a chatbot exercise as question items plus answer items, each answer holding its options;
 * every property and list element is nullable, so readers must null-check.
 */
package com.iflytek.library_business.card.chatbot

data class ChatBotJsonEntity(

	val answer_items: List<AnswerItem?>?,
	val option_random: Int?,
	val question_items: List<QuestionItem?>?
) {
	data class QuestionItem(
		val audio_file: String?,
		val child_index: String?,
		val index: String?,
		val question_id: Int?,
		val screen_text: String?,
		val screen_text_jp: String?,
		val speaker: String?,
		val speaker_picture: String?
	)
	data class Option(
		val audio_file: String?,
		val child_index: String?,
		val evaluate_text: String?,
		val evaluate_type: String?,
		val index: Int?,
		val screen_text: String?,
		val screen_text_jp: String?
	)
	/**
	 * Indexes here are strings while Option.index is an Int, so matching them needs conversion.
	 */
	data class AnswerItem(
		val index: String?,
		val options: List<Option?>?,
		val record_max_time: Int?,
		val speaker: String?,
		val speaker_picture: String?
	)
}
