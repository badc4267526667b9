package com.iflytek.component_cefrj.ui.practice

/**
 * A picture-reading item list. In Item, record_max_time defaults to 0; question_description and
 * short_phrase may be null, all other fields are required.
 */
data class PicReadingFileJsonEntity(
    val items: List<Item>
) {
    /**
     * Item
     *
     * @property audio_file 音频URL
     * @property evaluate_text 文字
     * @property evaluate_type 评测类型
     * @property index 标识
     * @property picture 图片
     * @property screen_en_text 屏幕展示的英文
     * @property screen_jp_text 屏幕展示的日文
     */
    data class Item(
        val audio_file: String,
        val evaluate_text: String,
        val evaluate_type: String,
        val index: Int,
        val picture: String,
        val record_max_time: Int = 0,
        val screen_en_text: String,
        val screen_jp_text: String,
        var question_description: String? = null,
        var short_phrase : Int ?=null
    )
}
