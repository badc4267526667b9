/*
 * Fills SuWordStudyTestFragment's mJumpService from ARouter: inject casts the target, looks up the
 * provider at /homework_s/word_study_homework_jump, and assigns it only when a route answers.
 */
package com.iflytek.component_skillup.skillup.wordstudy.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_business.services.IHomeworkWordStudyService

// ARouter finds this injector by the "$$ARouter$$Autowired" class name
class `SuWordStudyTestFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type throws ClassCastException, so only that fragment may be passed
    // in.
    val substitute = target as SuWordStudyTestFragment
    val service = ARouter.getInstance().build("/homework_s/word_study_homework_jump").navigation()
    // navigation() yields null when no route matches, which leaves the field at its previous
    // value.
    if (service != null) {
      substitute.mJumpService = service as IHomeworkWordStudyService
    }
  }
}
