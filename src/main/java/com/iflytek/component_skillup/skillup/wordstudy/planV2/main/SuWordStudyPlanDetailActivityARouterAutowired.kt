/*
 * Fills the dependencies of SuWordStudyPlanDetailActivity for ARouter. inject looks up the
 * SerializationService, then casts the target and assigns mJumpService from the homework
 * word-study jump route.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_business.services.IHomeworkWordStudyService

// ARouter looks this class up by name when injecting the activity
class `SuWordStudyPlanDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any object other than the detail activity throws ClassCastException.
        val mTarget = target as SuWordStudyPlanDetailActivity
        mTarget.mJumpService = ARouter.getInstance()
            .build("/homework_s/word_study_homework_jump").navigation() as
                IHomeworkWordStudyService
    }
}
