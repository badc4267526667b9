/*
 * Serializable jump parameters whose ids default to -1 and wrongTopicId to null, with studyType
 * defaulting to Practice; only needTip can be changed after construction.
 */
package com.iflytek.library_business.entity

import com.iflytek.library_business.services.IHomeworkWordStudyService
import java.io.Serializable

data class ExtraJumpParams(
    val useNewMode: Boolean = false,

    val planId: Int = -1,
    val taskId: Int = -1,
    val wordId: Int = -1,
    var needTip: Boolean = false,
    val studyType: IHomeworkWordStudyService.StudyType = IHomeworkWordStudyService.StudyType.Practice,

    val wrongTopicId: Int? = null
) : Serializable
