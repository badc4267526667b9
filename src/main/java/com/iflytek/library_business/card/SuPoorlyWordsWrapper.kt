/*
 * Resource wrapper holding word or sentence entities with a status and total; guid, index and
 * practiced flag have defaults.
 */
package com.iflytek.library_business.card

data class SuPoorlyWordsWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var status: String,
    var entity: List<CommonWordSentenceItemEntity>,
    val total: Int = 0,
) : CommonBaseResourceWrapper
