/*
 * Fills the activity's mJumpService when ARouter.inject runs on it, by navigating to the
 * word-study jump route and assigning the result only when it is not null.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_business.services.IHomeworkWordStudyService

// ARouter finds this injector by its class name
class `SuWordStudyPlanAllDayActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // This cast is non-nullable, so a null target or any other type throws.
        val substitute = target as SuWordStudyPlanAllDayActivity
        // 寻找Service
        (ARouter.getInstance().build("/homework_s/word_study_homework_jump")
            .navigation() as IHomeworkWordStudyService?)?.let {
            substitute.mJumpService = it
        }
    }
}
