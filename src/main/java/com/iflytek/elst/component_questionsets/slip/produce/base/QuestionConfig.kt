package com.iflytek.elst.component_questionsets.slip.produce.base

/**
 * 不同题型需要组装和使用不同的策略，这些策略包含在配置中。
 */
class QuestionConfig(
    val category: QuestionCategory = QuestionCategory.Unspecified

)
