/*
 * Data holder for a listening result: a Double total score, which satisfies
 * CommonResultEntityWrapper through its override, plus a list of card entities.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.library_business.card.ResultTip
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

/**
 * Only totalScore and entity must be passed in; lastClickPos defaults to -1, playingStatus to 1
 * and result_tip to null.
 */
data class TokyoListeningResultEntity(
    override var totalScore: Double,
    var result_tip: ResultTip? = null,
    var lastClickPos:Int = -1,
    var playingStatus: Int = 1,
    var entity: List<TokyoListeningCardEntity>
) : CommonResultEntityWrapper
