/*
 * Holds a five-part Analysis, lists of CorrectNote and CorrectSentence, a like flag and a sample
 * string; every property is nullable, so any of them may be absent.
 */
package com.iflytek.component_skillup.skillup.writing_v2

data class FreeWritingAnalysisEntity(
    val analysis: Analysis?,
    val correct_notes: List<CorrectNote>?,
    val correct_sentence: List<CorrectSentence>?,
    val is_like: Boolean?,
    val sample: String?
) {
    data class Analysis(
        val contents: String?,
        val grammar: String?,
        val overall: String?,
        val structure: String?,
        val vocabulary: String?
    )

    /**
     * Pairs an original sentence and its HitWord list with a revision and the Error entries found
     * in it.
     */
    data class CorrectSentence(
        val error: List<Error>?,
        val original_sentence: String?,
        val original_sentence_hit_words: List<HitWord>?,
        val revision: String?
    )

    data class Error(
        val correct_combination: String?,
        val error_explanation: String?,
        val error_type: String?,
        val mistake_hint: String?
    )
}
