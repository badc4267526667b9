/*
 * Bundles the wrapper's required totalScore with a mutable list of sequence sentence entities.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntity

data class CommonSequenceSentenceResultEntity(
    override var totalScore: Double,
    var entity: MutableList<CommonSequenceSentenceEntity>
) : CommonResultEntityWrapper
