/*
 * Callbacks reporting a finished resource or subject with its total score; subjectCount defaults
 * to one.
 */
package com.iflytek.library_base.listener

interface ICjExamProcessActivityCallback {

    /**
     * 当前资源结束
     */
    fun onCurrentResourceFinished(totalScore: Double, subjectCount: Int = 1)

    /**
     * 当前小题结束
     */
    fun onCurrentSubjectFinished(totalScore: Double, subjectCount: Int = 1)

}
