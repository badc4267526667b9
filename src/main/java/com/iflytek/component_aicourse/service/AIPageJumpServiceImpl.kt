/*
 * Implements the course page-jump service by asking ARouter to navigate to the route
 * "/ai_course_a/ai_course".
 */
package com.iflytek.component_aicourse.service

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.services.IAiCoursePageJumpService

/**
 * description: Service implementation class
 */
class AIPageJumpServiceImpl : IAiCoursePageJumpService {

    /**
     * Needs no setup, so the context is ignored.
     */
    override fun init(context: Context) {
    }


    override fun jumpAiCourse() {
        ARouter.getInstance()
            .build("/ai_course_a/ai_course")
            .navigation()
    }
}
