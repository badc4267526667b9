/*
 * Injects services into a MainActivity at runtime. It looks up the homework and live page jump
 * services by route path and assigns each one only when its lookup returns non-null.
 */
package com.iflytek.component_main.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.IHomeworkPageJumpService
import com.iflytek.library_common.services.ILivePageJumpService

/**
 * MainActivity 的 ARouter 注入类，ARouter 按类名查找本类，为 MainActivity 注入需要的跳转服务
 */
class `MainActivity$$ARouter$$Autowired`: ISyringe {
    //序列化服务
    private var serializationService: SerializationService? = null
    /**
     * Each call repeats the lookups, so injecting again replaces earlier services with whatever
     * ARouter returns now.
     */
    override fun inject(target: Any) {
        // The serialization service is fetched and kept in a field, but none of the lookups below
        // use it.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // This is an unchecked cast, so a target that is not a MainActivity throws
        // ClassCastException.
        val substitute = target as MainActivity
        //把作业页面和直播页面的Module里面暴露出来的跳转服务引进来
        (ARouter.getInstance().build("/homework_s/homework_jump").navigation() as IHomeworkPageJumpService?)?.let { substitute.mJumpHomeworkService = it }
        (ARouter.getInstance().build("/live_s/live_jump").navigation() as ILivePageJumpService?)?.let { substitute.mJumpLiveService = it }
    }
}
