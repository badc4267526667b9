package com.iflytek.component_skillup.entity

/**
 * 自由诵读中切换发声人信息列表
 * @property itemList List<ToneType>?
 */
data class FreeReadingToneTypeList(
    val itemList: List<ToneType>?
)
