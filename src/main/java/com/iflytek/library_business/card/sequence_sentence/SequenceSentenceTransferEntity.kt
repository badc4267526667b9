/*
 * Carries a sentence's text together with two positions, position and otherPos.
 */
package com.iflytek.library_business.card.sequence_sentence

data class SequenceSentenceTransferEntity(
    var position: Int,
    var content: String,
    var otherPos: Int
)
