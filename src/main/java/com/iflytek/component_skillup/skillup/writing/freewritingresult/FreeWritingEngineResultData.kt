/*
 * Holds one free-writing evaluation result: the evaluated text, per-sentence comments with the
 * position of each hit word, chapter-level scores, and four overall evaluation strings. The nested
 * beans follow that same hierarchy.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

/**
 * code defaults to 0 and descInfo to null, so a result built without them carries no error
 * information.
 */
data class FreeWritingEngineResultData(
    var text: String,
    var comments: List<CommentsBean>,
    var chap_eval_result: ChapEvalResultBean,
    var overall_evaluation: OverallEvaluationBean,
    var comments_number: Int,
    // Set by the engine on failure, e.g. code 23000 with a descInfo message.
    var code: Int = 0,
    var descInfo: String? = null,
) {
    /**
     * Each entry pairs one sentence's content with its comments.
     */
    data class CommentsBean(
        var sent_content: String,
        var sent_comments: List<SentCommentsBean>, ) {
        data class SentCommentsBean(
            var hit_words: String,
            var comments: String,
            var cmt_level: Int,
            var hit_words_pos: HitWordsPosBean, var type: String, ) {
            data class HitWordsPosBean(
                var startPos: Int,
                var endPos: Int, )
        }
    }


    /**
     * general_eval holds typed numeric scores, while individual_eval is a single string.
     */
    data class ChapEvalResultBean(
        var general_eval: List<GeneralEvalBean>,
        var individual_eval: String, ) {

        data class GeneralEvalBean(
            var comment: String,
            var eval_type: Int,
            var eval_value: Float, )
    }

    data class OverallEvaluationBean(
        var vocabulary_diversity: String,
        var vocabulary_correctness: String,
        var grammar_diversity: String,
        var grammar_correctness: String, )
}
