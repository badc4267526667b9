/*
 * Wraps a word speaking-card load outcome as a nullable success or error text.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class WordPracticeStatusData
(
    var success:CommonSpeakingCardEntityWrapper? = null,
    var error:String? = null
)
