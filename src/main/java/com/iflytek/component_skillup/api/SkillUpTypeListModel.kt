/*
 * Holds a non-null list of skill-tree types with camelCase fields. Every field must be given
 * except moduleCode, which defaults to an empty string when omitted.
 */
package com.iflytek.component_skillup.api

data class SkillUpTypeListModel(
    val itemList: List<SkillUpType>
) {
    data class SkillUpType(
        val typeId: Int,                // 技能树类型ID
        val typeName: String,          // 技能树类型名称
        val typeIcon: String,          // 技能树类型封面
        val typeDesc: String,          // 技能树类型介绍
        val isFavorite: Boolean,       // 是否参与收藏
        val canBeFavorite: Boolean,    // 是否可以被收藏
        val moduleCode: String = ""    // 对应技能树类型code
    )
}
