/*
 * Fills the bundle with two ints: the topic id under "topic_id" and the topic's
 * ebook_free_stage_id under "stage_id".
 */
package com.iflytek.component_homework.normal.home.detail

import android.os.Bundle
import com.iflytek.component_homework.normal.home.HwPreviewDetailApiEntity

class JumpTopicStageBundle(
    private val data: HwPreviewDetailApiEntity.Topic
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("topic_id", data.topic_id)
        bundle.putInt("stage_id", data.ebook_free_stage_id)
    }
}
