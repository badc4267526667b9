/*
 * Holds one listening practice session as nested data classes with mutable var fields: the session
 * lists its items, each item lists its questions, and each question lists its answer options.
 */
package com.iflytek.component_skillup.skillup.listening

import com.iflytek.library_business.card.ResultTip

// 练习数据
data class SuListeningPracticeEntity(
        var code: String,
        var practiced: Int,
        var current_index: Int = 0, // 此次练习到第几题,从0开始
        var guid: String = "",
        var result_tip: ResultTip? = null,
        var root_path: String = "",
        var items: List<ItemsBean>
) {
    /**
     * One item groups several questions under a shared title, description and audio_files string;
     * screen_pic defaults to null when it is not supplied.
     */
    data class ItemsBean(
            var index: Int, // 大题号
            var title: String,
            var screen_text: String, // 大题原文
            var screen_jp: String, // 大题音标
            var question_description: String,
            var audio_files: String,
            var questions: List<QuestionBean>,
            var screen_pic: String? = null

    ) {
        /**
         * A question stores answer_index separately from the correct flags on its answers, and it
         * keeps its own practiced count and total_score.
         */
        data class QuestionBean(
                var index: Int, // 小题号
                var screen_text: String, // 小题原文
                var screen_jp: String, // 小题音标
                var type: String,
                var audio_file: String,
                var total_score: Int,
                var answer_index: Int,
                var practiced: Int,
                var answers: List<AnswersBean>
        ) {
            /**
             * One answer option, whose index orders it among its question's options.
             */
            data class AnswersBean(
                    var index: Int, // 小题答案的序号
                    var content: String, // 小题答案的内容
                    var content_jp: String, // 小题答案的音标
                    var type: String,
                    var correct: Boolean
            )
        }
    }
}
