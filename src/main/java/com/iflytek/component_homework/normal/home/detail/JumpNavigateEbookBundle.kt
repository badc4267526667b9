/*
 * Writes the topic's resource id into the bundle as an int under "ebook_id", the same key
 * JumpEbookIdBundle fills.
 */
package com.iflytek.component_homework.normal.home.detail

import android.os.Bundle
import com.iflytek.component_homework.normal.home.HwPreviewDetailApiEntity

class JumpNavigateEbookBundle(
    private val data: HwPreviewDetailApiEntity.Topic
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("ebook_id", data.resource_id)
    }
}
