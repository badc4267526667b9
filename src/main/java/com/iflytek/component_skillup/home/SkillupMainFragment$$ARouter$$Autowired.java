/*
 * Fills a SkillupMainFragment's three page-jump service fields by looking each one up by route
 * path through ARouter. This lets the fragment call screens in other modules without depending on
 * them directly. The serialization service is fetched first and kept in a field.
 */
package com.iflytek.component_skillup.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.library_common.services.IAiCoursePageJumpService;
import com.iflytek.library_common.services.ILivePageJumpService;
import com.iflytek.library_common.services.IMainPageJumpService;

public class SkillupMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SkillupMainFragment substitute = (SkillupMainFragment)target;
    // Each lookup's result is cast to the field's interface. If a path has no provider the lookup
    // can yield null, which leaves the matching lateinit field reading as uninitialized in the
    // fragment.
    substitute.mMainService = (IMainPageJumpService)ARouter.getInstance().build("/main_s/main_jump").navigation();
    substitute.mAiService = (IAiCoursePageJumpService)ARouter.getInstance().build("/ai_course_s/aicourse_jump").navigation();
    substitute.mLiveService = (ILivePageJumpService)ARouter.getInstance().build("/live_s/live_jump").navigation();
  }
}
