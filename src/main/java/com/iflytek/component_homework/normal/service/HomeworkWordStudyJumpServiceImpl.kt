/*
 * Implements the word-study service by opening HwWordStudyContainer; both start overloads end in
 * the same HwWordStudyContainer.start call, and init does nothing.
 */
package com.iflytek.component_homework.normal.service

import android.app.Activity
import android.content.Context
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyContainer
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService

class HomeworkWordStudyJumpServiceImpl : IHomeworkWordStudyService {
    override fun init(context: Context) {

    }

    override fun start(
        context: Activity, params: HwCommonJumpParams, studyType: IHomeworkWordStudyService.StudyType, wrongTopicId: Int?
    ) {
        // Packs the study type and optional wrong-topic id into ExtraJumpParams so this overload
        // matches the other one; a null wrongTopicId is passed through unchanged.
        val extraParams = ExtraJumpParams(
            studyType = studyType,
            wrongTopicId = wrongTopicId
        )
        HwWordStudyContainer.start(context, params, extraParams)
    }

    override fun start(context: Activity, params: HwCommonJumpParams, extraParams: ExtraJumpParams) {
        HwWordStudyContainer.start(context, params, extraParams)
    }
}
