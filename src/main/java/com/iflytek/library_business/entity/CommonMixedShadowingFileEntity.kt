/*
 * Plain nullable data: an optional whole-text Item, a list of further Items and a description,
 * with no logic.
 */
package com.iflytek.library_business.entity

/**
 * 综合类型跟读文件 实体类
 */
data class CommonMixedShadowingFileEntity(
    val full_text: Item?,
    val items: List<Item>?,
    val question_description: String?
) {

    /**
     * Every field is nullable, so callers must null-check each one before use.
     */
    data class Item(
        val audio_file: String?,
        val evaluate_text: String?,
        val evaluate_type: String?,
        val index: Int?,
        val record_max_time: Int?,
        val screen_en_text: String?,
        val screen_jp_text: String?
    )
}
