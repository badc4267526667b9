/*
 * Immutable data for a fill-in-the-word exercise: items, each with its choices, plus an optional
 * option_random that defaults to null.
 */
package com.iflytek.library_business.entity

data class CommonFillingWordFileEntity(
    val items: List<Item>,
    val option_random: Int? = null
) {
    data class Item(
        val answer: String,
        val cefr: String,
        val choose: List<Choose>,
        val explanation: String?,
        val index: Int,
        val item_description: String,
        val screen_text: String,
        val topic: String,
        val translation: String
    ) {
        /**
         * Each choice marks its correctness with an Int rather than a Boolean.
         */
        data class Choose(
            val content: String,
            val correct: Int,
            val index: Int
        )
    }
}
