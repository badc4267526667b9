/*
 * Every field is nullable and defaults to null, so a switch the server omits is null rather than
 * 0.
 */
package com.iflytek.library_business.entity

/**
 * 功能入口授权信息：各开关为 1 时显示对应入口，items 为技能提升的题型列表
 */
data class HomeFuncAuthorizeData(
    var online_class_switch: Int? = null,
    var ai_class_switch: Int? = null,
    var ebook_switch: Int? = null,
    var word_battle_switch: Int? = null,
    var study_word_mode: Int? = null,
    var items: List<Item?>? = null
) {
    data class Item(
        var type_id: Int? = null
    )
}
