/*
 * Holds one sentence's content with its list of comments, each carrying a level, type, trigger
 * words and their index range within the sentence.
 */
package com.iflytek.library_business.card

/**
 * 句子评语
 */
data class EngineComment(
    var sent_comments: MutableList<SentComment>,
    var sent_content: String
) {

    data class SentComment(
        // 评语级别
        var cmt_level: Int,
        // 评语内容
        var comments: String,
        // 触发此条评语的关键字
        var hit_words: String,
        // 关键字位置：startPos：开始索引  ；endPos：结束索引
        var hit_words_pos: HitWordsPos,
        // 此评语的类型
        var type: String
    ) {
        data class HitWordsPos(
            var startPos: Int,
            var endPos: Int
        )
    }

}
