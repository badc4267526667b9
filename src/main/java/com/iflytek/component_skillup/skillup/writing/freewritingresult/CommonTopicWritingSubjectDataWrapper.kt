/*
 * Wraps a TopicWritingSubjectData entry as a CommonBaseResourceWrapper, pairing it with a resource
 * code, index and practiced flag.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * Only resourceCode and entitie must be passed; the rest default to an empty guid, index 0 and not
 * practiced.
 */
data class CommonTopicWritingSubjectDataWrapper(
    override val guid: String = "",
    override val currentIndex: Int = 0,
    override val resourceCode: String,
    override val isPracticed: Boolean = false,
    var entitie: TopicWritingSubjectData,

    ) :
    CommonBaseResourceWrapper
