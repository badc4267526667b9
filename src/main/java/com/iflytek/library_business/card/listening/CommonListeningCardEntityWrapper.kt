/*
 * Holds one listening resource for the card screen: its identifiers, audio file, screen text,
 * result tip and list of cards, plus mutable state such as the current index, the last clicked
 * position (starting at -1) and the playing status.
 */
package com.iflytek.library_business.card.listening

import com.iflytek.library_business.card.CommonBaseResourceWrapper
import com.iflytek.library_business.card.ResultTip

data class CommonListeningCardEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var result_tip: ResultTip? = null,
    var resourceId:Int,
    var audioFile: String? = null,
    var screenText: String? = null,
    var entity: MutableList<CommonListeningCardEntity>,
    var lastClickPos: Int = -1,
    var playingStatus: Int = 1
) : CommonBaseResourceWrapper
