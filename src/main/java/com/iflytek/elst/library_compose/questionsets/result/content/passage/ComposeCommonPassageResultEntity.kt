/*
 * Pairs a passage result with styled English text, which starts empty and is assigned after
 * construction.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import androidx.compose.ui.text.AnnotatedString
import com.iflytek.library_business.widget.result.CommonPassageResultEntity

data class ComposeCommonPassageResultEntity(
    val origin: CommonPassageResultEntity,
) {
    /**
     * Declared in the class body, so the generated equals, hashCode and copy ignore it.
     */
    var annotatedEnglishContent: AnnotatedString = AnnotatedString("")
}
