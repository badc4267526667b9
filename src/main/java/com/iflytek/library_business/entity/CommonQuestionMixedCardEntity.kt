/*
 * Describes one mixed-question card: which resource it shows, an untyped practice payload, which
 * display features it enables, and whether it is done.
 */
package com.iflytek.library_business.entity

/**
 * With the default SupportFunction every switch is false, so no optional feature is shown.
 */
data class CommonQuestionMixedCardEntity(
    // 当前资源类型
    val resourceType: MixedResourceType,
    // 资源ID
    val resourceId: Int,
    // 资源标题
    val resourceTitle: String,
    // 练习内容实体，Any类型，具体类型由具体Card实体定义
    val practiceContent: Any,
    // 功能支持
    val supportFunction: SupportFunction = SupportFunction(),
    // 是否已完成
    val isCompleted: Boolean = false
) {

    /**
     * 功能支持实体
     *
     */
    data class SupportFunction(
        val showFavorite: Boolean = false,
        val showTranslation: Boolean = false,
        val showSubTitle: Boolean = false,
        val showAnswer: Boolean = false,
        val showTips: Boolean = false,
        val showFeedback: Boolean = false,
        val showBar: Boolean = false,
    )
}
