package com.iflytek.library_business.card

/**
 * 整卷评测总体评语
 */
data class OverallEvaluation(
    /**
     * 语法正确性
     */
    var grammar_correctness: String,

    /**
     * 语法多样性
     */
    var grammar_diversity: String,

    /**
     * 词汇准确度
     */
    var vocabulary_correctness: String,

    /**
     * 词汇丰富度
     */
    var vocabulary_diversity: String

)
