/*
 * Holds one answer word's type code, text, prefix label and linked blank index.
 */
package com.iflytek.library_business.card.sequence_sentence

data class SequenceSentenceAnswerTypeEntity(var type: Int, var content: String, var prefix: String, var otherPos: Int)
