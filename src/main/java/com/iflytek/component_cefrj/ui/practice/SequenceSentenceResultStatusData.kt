/*
 * Carries a sequence-sentence result outcome; both fields default to null and stay mutable.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.widget.result.CommonSequenceSentenceResultEntity

data class SequenceSentenceResultStatusData
(
    var success:CommonSequenceSentenceResultEntity? = null,
    var error:String? = null
)
