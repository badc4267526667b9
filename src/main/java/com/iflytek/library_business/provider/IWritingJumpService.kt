/*
 * Declares an ARouter IProvider contract that opens the writing page from a resource, its engine
 * output, note text and task parameters.
 */
package com.iflytek.library_business.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.iflytek.library_business.entity.TaskParamsEntity

interface IWritingJumpService : IProvider {
    /**
     * Every argument except showRightTitle must be passed; showRightTitle defaults to 1 when
     * omitted.
     */
    fun jumpWritingPage(resourceId:Int,
                        resourceCode:String,
                        writingType:Int,
                        fragmentTag:Int,
                        engineJson:String,
                        enginePic:String,
                        engineResult:String,
                        correctNotes:String,
                        guid:String,
                        title:String,
                        intro:String,
                        topic:String,
                        launchType:Int,
                        taskParams: TaskParamsEntity,
                        showRightTitle:Int =1)
}
