/*
 * Declares the ARouter provider contract for starting word study from homework: one overload takes
 * a study type and an optional wrong-topic id, the other takes extra parameters for the test
 * entry.
 */
package com.iflytek.library_business.services

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams

interface IHomeworkWordStudyService : IProvider {

    //练练、复习、巩固入口
    fun start(
        context: Activity,
        params: HwCommonJumpParams,
        studyType: StudyType = StudyType.Practice,
        wrongTopicId: Int? = null
    )

    //考考入口
    fun start(context: Activity, params: HwCommonJumpParams, extraParams: ExtraJumpParams)

    /**
     * Selects the mode for the first start overload, where Practice is the default.
     */
    enum class StudyType {
        //练练、复习、巩固
        Practice,

        //巩固
        Emend,

        //考考
        Test
    }
}
