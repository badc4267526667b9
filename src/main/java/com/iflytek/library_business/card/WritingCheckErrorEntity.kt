/*
 * Mutable data holders for a writing check: a chapter evaluation, a list of engine comments with a
 * count, an overall evaluation and the text.
 */
package com.iflytek.library_business.card

data class WritingCheckErrorEntity(
    var chap_eval_result: ChapEvalResult,
    var comments: List<EngineComment>,
    var comments_number: Int,
    var overall_evaluation: OverallEvaluation,
    var text: String,
) {
    data class ChapEvalResult(
        var general_eval: List<GeneralEval>,
        var individual_eval: String,
    ) {
        /**
         * One scored aspect, with a numeric eval_value and its comment, tagged by eval_type.
         */
        data class GeneralEval(
            var comment: String,
            var eval_type: Int,
            var eval_value: Double,
        )
    }
}
