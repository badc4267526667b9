/*
 * Describes word-sequence data as read-only classes: a list of items, each with display texts, an
 * answer, a translation and a list of choices.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbWordSequenceFileJsonEntity(val items: List<Item> ) {

    data class Item(
        val answer: String,
        val cefr: String,
        val choose: List<Choose>,
        val index: Int,
        val item_description: String,
        val screen_text: String,
        val topic: String,
        val translation: String

    ) {

        /**
         * One option of an item, with its own index; correct is stored as an Int, not a Boolean.
         */
        data class Choose(
            val content: String,
            val correct: Int,
            val index: Int
        )
    }
}
