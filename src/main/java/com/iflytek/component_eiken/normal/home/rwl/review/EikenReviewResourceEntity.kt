/*
 * Holds review state for an eiken review: status, frequency index, progress and score fields, and
 * two lists of resource items, the earlier ones in review_prev_items and the current ones in
 * review_items, with review_current_index recording the last group reached.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

data class EikenReviewResourceEntity(
    /**
     * 答题状态
     */
    val review_status: Int,
    /**
    频率索引
     */
    val review_frequency: Int,
    /**
     * 完成情况
     */
    val review_practiced: Int,
    val review_startup_text: String,

    /**
     * 上次完成到第几组
     */
    val review_current_index: Int,

    val review_percent_score: Int,

    /**
     * 之前的数据
     */
    val review_prev_items: List<ItemsBean>,

    /**
     * 当前的数据
     */
    val review_items: List<ItemsBean>){


    /**
     * One resource in either list, carrying its download address and version plus its own
     * completion flag, question progress and score, separate from the overall review fields.
     */
    data class ItemsBean(
        /**
         * 资源id
         */
        val res_id: Int,

        /**
         * 标题
         */
        val res_title: String,

        /**
         * 唯一标识
         */
        val res_code: String,

        /**
         * 类型
         */
        val res_type: Int,

        /**
         * 资源版本
         */
        val res_version: Int,

        /**
         * 资源地址
         */
        val res_zip_url: String,

        /**
         * 是否完成
         */
        val is_completed: Int,

        /**
         * 当前大题进度
         */
        val current_index: Int,

        val res_percent_score: Int
    )
}
