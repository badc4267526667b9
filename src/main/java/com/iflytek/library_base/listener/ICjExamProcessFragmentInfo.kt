/*
 * Lets a caller tell the implementer to start the next subject.
 */
package com.iflytek.library_base.listener

interface ICjExamProcessFragmentInfo {

    /**
     * 开始下一小题
     */
    fun startNextSubject()

}
