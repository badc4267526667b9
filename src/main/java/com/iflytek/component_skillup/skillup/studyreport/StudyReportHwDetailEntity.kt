/*
 * Holds homework items, each with its own nested topics, plus a total count.
 */
package com.iflytek.component_skillup.skillup.studyreport

/**
 *  描述：作业练习页数据综合，局部情况-作业项-视图
 **/
data class StudyReportHwDetailEntity(
    val items: List<Item>,
    val total: Int
) {
    /**
     * One homework; audio_existed sits here, not on each topic.
     */
    data class Item(
        val audio_existed: Int,
        val homework_id: Int,
        val homework_title: String,
        val homework_topics: List<HomeworkTopic>
    ) {
        /**
         * A topic's result; score is text, not a number.
         */
        data class HomeworkTopic(
            val can_expand: Int,
            val date: String,
            val resource_id: Int,
            val resource_title: String,
            val score: String,
            val topic_id: Int
        )
    }
}
