/*
 * Serves practice-page jump requests by passing them to SkillUpJumpUtil, with the activity on top
 * at call time as the launch context.
 */
package com.iflytek.component_skillup.service

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.iflytek.component_skillup.utils.SkillUpJumpUtil
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.services.ISkillUpJumpService

class SkillUpJumpServiceImpl : ISkillUpJumpService {

    /**
     * Needs no setup, and the given context is ignored.
     */
    override fun init(context: Context?) {}


    override fun jumpPracticePage(model: CommonResourceModel) {
        // Reads the top activity on each call, so no context is kept between calls.
        SkillUpJumpUtil.jumpPracticePage(ActivityUtils.getTopActivity(), model)

    }

}
