/*
 * Pairs an optional CommonSpeakingCardEntityWrapper success value with a mutable error message;
 * both default to null.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class WordPracticeStatusData(val success: CommonSpeakingCardEntityWrapper? = null, var error: String? = null)
