/*
 * Pairs the overridden total score with a mutable list of word-spell entities.
 */
package com.iflytek.library_business.widget.result

import com.iflytek.library_business.card.CommonWordSpellEntity

data class CommonWordSpellResultEntity(
    override var totalScore: Double,
    var entity: MutableList<CommonWordSpellEntity>
) : CommonResultEntityWrapper
