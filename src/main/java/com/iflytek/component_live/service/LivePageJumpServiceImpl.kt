/*
 * Implements the shared live-page jump service by routing through ARouter to the live screen.
 */
package com.iflytek.component_live.service

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.ILivePageJumpService

class LivePageJumpServiceImpl:ILivePageJumpService {
    /**
     * Empty: the context is not used.
     */
    override fun init(context: Context) {
    }

    override fun jumpLivePage(
        msgId:Int,
        classId:Int
    ) {
        // Both ids go as Int extras under the keys class_id and msg_id.
        ARouter
            .getInstance()
            .build("/live_a/live")
            .withInt("class_id",classId)
            .withInt("msg_id",msgId)
            .navigation()

    }

}
