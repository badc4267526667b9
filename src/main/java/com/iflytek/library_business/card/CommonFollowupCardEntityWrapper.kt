/*
 * Pairs one speaking follow-up data object with its resource code under the shared wrapper;
 * currentIndex starts at 0 and stays settable.
 */
package com.iflytek.library_business.card

data class CommonFollowupCardEntityWrapper(
    override val guid: String = "",
    override var currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entity: CommonSpeakingFollowUpData
) : CommonBaseResourceWrapper
