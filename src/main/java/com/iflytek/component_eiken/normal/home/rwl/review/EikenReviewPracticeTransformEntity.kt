/*
 * Holds the data uploaded for a review-mode practice: a frequency, an overall percent score and a
 * list of per-resource items. Each item carries the resource's id, title, code, type, version and
 * score, plus four nullable result slots for grammar, listening, cloze and reading comprehension
 * results.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity

/**
 * @description 复习模式上传的数据实体
 */
data class EikenReviewPracticeTransformEntity(
    /**频率*/
    var frequency: Int,
    /**总得分*/
    var percentScore: Int,
    /**练习数据*/
    var items: List<ItemsBean>
) {
    /**
     * The identity and score fields are read-only, while the four result slots are var and default
     * to null, so they can be filled after construction.
     */
    data class ItemsBean(
        /**练习id*/
        val resourceId: Int,
        /**练习主题*/
        val resourceTitle: String,
        /**练习资源code*/
        val resourceCode: String,
        /**练习类型*/
        val resourceType: Int,
        /**练习版本*/
        val resourceVersion: Int,
        /**总得分*/
        val percentScore: Int,
        /**语法填空*/
        var grammarSelectItem: CommonGrammarResultEntity? = null,
        /**听力题目*/
        var listeningItem: CommonListeningResultEntity? = null,
        /**填空*/
        var clozeTestItem: CommonClozeResultEntity? = null,
        /**阅读理解长段落*/
        var readingComprehensionItem: CommonReadingComprehensionResultEntity? = null
    )
}
