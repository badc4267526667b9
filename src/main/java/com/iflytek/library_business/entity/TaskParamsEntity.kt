/*
 * Serializable, mutable task parameters whose integer fields all start at 0.
 */
package com.iflytek.library_business.entity

import java.io.Serializable

class TaskParamsEntity : Serializable {

    var homeworkId: Int = 0
    var topicId: Int = 0
    /**
     * Meant to be compared against the companion constants; it starts as NOT_TASK, which is 0.
     */
    var isTask: Int = NOT_TASK
    var taskExpired: Int = 0


    companion object {
        //非任务
        const val NOT_TASK = 0

        //任务
        const val TASK = 1
    }
}
