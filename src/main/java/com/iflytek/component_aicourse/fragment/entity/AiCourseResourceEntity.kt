package com.iflytek.component_aicourse.fragment.entity

/***
 * 二级页面  填词 选词  填句
 */
data class AiCourseResourceEntity<T>(
    var question_description: String?,
    var items: List<T>
)
