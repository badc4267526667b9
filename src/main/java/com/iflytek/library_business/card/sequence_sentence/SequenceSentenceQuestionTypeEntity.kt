/*
 * Holds a sentence slot's type code, text and chosen position.
 */
package com.iflytek.library_business.card.sequence_sentence

data class SequenceSentenceQuestionTypeEntity(
    var type: Int,//类型
    var content: String,//内容
    var position: Int//选择的句子所在的位置
)
