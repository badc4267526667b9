/*
 * Puts the topic's resource id into the navigation bundle as an int under "ebook_id".
 */
package com.iflytek.component_homework.normal.home.detail

import android.os.Bundle
import com.iflytek.component_homework.normal.home.HwPreviewDetailApiEntity

class JumpEbookIdBundle(
    private val data: HwPreviewDetailApiEntity.Topic
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putInt("ebook_id", data.resource_id)
    }
}
