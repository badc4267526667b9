/*
 * Immutable data for a free-description exercise, where every property, the item list included, is
 * nullable and must be null-checked before use.
 */
package com.iflytek.library_business.entity

data class CommonFreeDescriptionFileEntity(val items: List<Item>?) {
    data class Item(
        val audio_file: String?,
        val content: String?,
        val index: Int?,
        val past_exam_info: String?,
        val samples: List<Sample>?,
        val screen_pic: String?,
        val subtitle_original: String?,
        val subtitle_translate: String?,
        val topic: String?
    )

    /**
     * Sample is nested in the outer class, beside Item rather than inside it.
     */
    data class Sample(
        val content: String?,
        val content_jp: String?
    )
}
