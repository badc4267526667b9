/*
 * Implements the homework page-jump service by building ARouter paths for the homework preview and
 * preview-detail pages and navigating to them straight away; init does nothing.
 */
package com.iflytek.component_homework.normal.service

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.IHomeworkPageJumpService

class HomeworkPageJumpServiceImpl : IHomeworkPageJumpService {
    override fun init(context: Context) {}
    override fun jumpHomeworkPreviewDetail(homeworkId: Int, msgId: Int) {
        // Passes both ids as Int extras keyed homework_id and msg_id.
        ARouter.getInstance().build("/homework_a/homework_predetail")
            .withInt("homework_id", homeworkId)
            .withInt("msg_id", msgId)
            .navigation()
    }

    override fun jumpHomeworkPreview() {
        ARouter.getInstance().build("/homework_a/homework_preview").navigation()
    }
}
