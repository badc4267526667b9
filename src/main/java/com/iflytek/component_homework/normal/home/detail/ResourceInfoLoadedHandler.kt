/*
 * Once resource info arrives, records the resource's type and code on the activity, then downloads
 * that single resource into the word-study textbook folder and calls the activity's jump when the
 * task reports back.
 */
package com.iflytek.component_homework.normal.home.detail

import androidx.appcompat.app.AppCompatActivity
import com.iflytek.component_homework.normal.home.CommonResInfoApiEntity
import kotlin.collections.listOf

class ResourceInfoLoadedHandler(private val activity: HwPreviewDetailActivity) :
    (CommonResInfoApiEntity) -> Unit {

    override fun invoke(data: CommonResInfoApiEntity) {
        // These fields are set before the download starts, so they are already in place when the
        // callback runs jump.
        activity.mCurrentInnerType = data.resource.resource_type
        activity.mCurrentResourceCode = data.resource.resource_code
        //资源下载
        HomeWorkResourceTask(activity as AppCompatActivity, WordStudyTextbookDirHandler).start(
            listOf(data.resource),
            JumpFromWordStudyTaskCallback(activity)
        )

    }
}
