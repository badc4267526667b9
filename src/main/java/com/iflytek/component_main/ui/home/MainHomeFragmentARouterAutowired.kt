/*
 * Fills MainHomeFragment's dependencies. It fetches the serialization service by type, then looks
 * up three page-jump services by route path and assigns each to the fragment.
 */
package com.iflytek.component_main.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.IAiCoursePageJumpService
import com.iflytek.library_common.services.ILivePageJumpService
import com.iflytek.library_common.services.IMainPageJumpService

public class `MainHomeFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Stored on this injector, not on the fragment.
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if inject is given anything but a MainHomeFragment,
        // and by then the serialization service has already been fetched.
        target as MainHomeFragment
        // A null result leaves the service uninitialized, so callers must check isInitialized.
        (ARouter.getInstance().build("/main_s/main_jump").navigation() as IMainPageJumpService?)?.let { target.mMainService = it }
        (ARouter.getInstance().build("/ai_course_s/aicourse_jump").navigation() as IAiCoursePageJumpService?)?.let { target.mAiService = it }
        (ARouter.getInstance().build("/live_s/live_jump").navigation() as ILivePageJumpService?)?.let { target.mLiveService = it }
    }
}
