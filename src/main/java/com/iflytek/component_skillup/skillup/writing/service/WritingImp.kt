/*
 * Implements the writing jump service by routing to the writing page through ARouter.
 * jumpWritingPage copies each argument into the route's extras under a fixed snake_case key, so
 * the page on the other end has to read exactly these keys.
 */
package com.iflytek.component_skillup.skillup.writing.service

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.provider.IWritingJumpService

class WritingImp: IWritingJumpService {
    override fun init(context: Context?) {

    }

    /**
     * The call returns nothing and does not pass a context, so the caller gets no result back from
     * the opened page.
     */
    override fun jumpWritingPage(
        resourceId: Int,
        resourceCode: String,
        writingType: Int,
        fragmentTag: Int,
        engineJson: String,
        enginePic: String,
        engineResult: String,
        correctNotes: String,
        guid: String,
        title: String,
        intro: String,
        topic: String,
        launchType: Int,
        taskParams: TaskParamsEntity,
        showRightTitle: Int
    ){
        // The key strings are a contract with whatever is registered at this path. Renaming a key
        // on either side means the receiving page no longer finds that value. writingType travels
        // as resource_type, and taskParams must stay Serializable to be carried.
        ARouter.getInstance().build("/writing_a/writing")
            .withInt("resource_type",writingType)
            .withInt("fragment_tag",fragmentTag)
            .withInt("resource_id",resourceId)
            .withString("resource_code",resourceCode)
            .withString("engine_json",engineJson)
            .withString("engine_pic",enginePic)
            .withString("engine_result",engineResult)
            .withString("correct_notes",correctNotes)
            .withString("guid",guid)
            .withString("title",title)
            .withString("intro",intro)
            .withString("topic",topic)
            .withInt("launch_type",launchType)
            .withInt("show_right_title",showRightTitle)
            .withString("topic",topic)
            .withSerializable("task_params", taskParams)
            .navigation()
    }
}
