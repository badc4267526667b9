/*
 * Holds one writing subject: prompt, picture, content, explanation, a word limit and its sample
 * answers.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

data class TopicWritingSubjectData(
        var topic: String,
        var picture: String,
        var content: String,
        var explanation: String,
        var limit_word_count: Int,
        var sample: List<SampleBean>
) {
    /**
     * TopicWritingResultSampleAdapter displays only en_answer.
     */
    data class SampleBean(
            var en_answer: String,
            var jp_answer: String
    )
}
