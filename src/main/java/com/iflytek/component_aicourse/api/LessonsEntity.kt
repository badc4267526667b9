/*
 * Holds one course's id, title and its list of Lesson entries.
 */
package com.iflytek.component_aicourse.api

data class LessonsEntity(
    var course_id:Int,
    var course_title:String,
    var items:List<Lesson>
 )
