/*
 * Holds one load outcome: a speaking card wrapper on success, or an error message.
 */
package com.iflytek.component_skillup.skillup.sentence_reading

import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper

data class SentencePracticeStatusData(var success: CommonSpeakingCardEntityWrapper? = null,
                                      var error: String? = null)
