/*
 * Injects the writing-jump service into a HwPreviewDetailActivity by resolving the route
 * "/writing_s/writing" through ARouter and casting the result.
 */
package com.iflytek.component_homework.normal.home.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_business.provider.IWritingJumpService

// ARouter looks this class up by name to inject autowired fields
class `HwPreviewDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(obj: Any) {
        var substitute = obj
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed anything other than
        // HwPreviewDetailActivity.
        substitute = substitute as HwPreviewDetailActivity
        // The as cast throws if navigation returns null or an object that is not
        // IWritingJumpService.
        substitute.mWritingService = ARouter.getInstance().build("/writing_s/writing")
            .navigation() as IWritingJumpService
    }
}
