/*
 * Immutable value with no defaults, so all four fields must be given when it is built.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyEmendEntity(
    val emendTitle: String,//重试文件标题
    val statusFinished: Boolean,//当前重试状态是否完成
    val topicId: Int,//题目ID
    val wrongTopicId: Int,//错题ID
)
