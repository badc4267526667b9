/*
 * Groups a list of sentence entries under one resource code and fills the shared resource-wrapper
 * properties.
 */
package com.iflytek.library_business.card

/**
 * Only resourceCode and entities have no defaults, so every caller must supply both.
 */
data class CommonSentenceFollowingEntityWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var practiceType: Int = 0,
    var entities: List<CommonSentenceFollowingEntity>
) : CommonBaseResourceWrapper
