package com.iflytek.component_skillup.entity

/**
 * 自由诵读中切换发声人信息列表
 * @property explanation String?
 * @property items List<Item>?
 * @property remaining_times String?
 */
data class FreeReadingToneTypeListEntity(
    val explanation: String?,
    val items: List<Item>?,
    val remaining_times: String?
) {
    /**
     * @property tone_name String?
     * @property tone_type String?
     */
    data class Item(
        val tone_name: String?,
        val tone_type: String?
    )
}
