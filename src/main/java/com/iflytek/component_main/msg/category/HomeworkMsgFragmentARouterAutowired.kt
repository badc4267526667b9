/*
 * Injects HomeworkMsgFragment's mLiveService by looking up the /live_s/live_jump route through
 * ARouter. The result is assigned only when non-null, so a missing provider leaves the lateinit
 * field uninitialized.
 */
package com.iflytek.component_main.msg.category

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.ILivePageJumpService

public class `HomeworkMsgFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any target other than HomeworkMsgFragment makes this cast throw ClassCastException.
        target as HomeworkMsgFragment
        val service = ARouter.getInstance().build("/live_s/live_jump").navigation() as ILivePageJumpService?
        if (service != null) {
            target.mLiveService = service
        }
    }
}
