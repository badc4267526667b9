/*
 * Plain mutable data holders for a list of word-spelling question items, where each item carries
 * its audio, choice, hint and filling fields.
 */
package com.iflytek.component_cefrj.ui.practice

data class CjMapWordSpellFileJsonEntity(var items: List<ItemsBean>) {
    /**
     * All fields except question_description are non-null, so building an item needs every other
     * value; only question_description may be null.
     */
    data class ItemsBean(var question_id: Int,
                         var audio_file: String,

                         var choice_answers: String,
                         var choice_hint: String,

                         var audio_answers: String,
                         var question_type: String,
                         var question_description: String?,
                         var filling_hint: String,
                         var filling_answer: String,            //完整单词
                         var filling_remain_letters: List<String>,  //会变动，用来html显示
                         var filling_answer_letters: List<String>)  //静态，存储的是答案字母
}
