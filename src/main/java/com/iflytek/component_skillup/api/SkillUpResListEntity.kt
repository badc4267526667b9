/*
 * Resource list grouped by level: items holds one Item per level, and each Item lists its Resource
 * entries.
 */
package com.iflytek.component_skillup.api

data class SkillUpResListEntity(
    val items: List<SkillUpResListEntity.Item>,
) {
    data class Item(
        val level: Int,
        val level_name: String,
        val resources: List<Resource>
    )

    /**
     * Only id and title lack defaults, so those two alone are enough to construct a Resource;
     * needDownload is the only var, starting true so it can be changed later.
     */
    data class Resource(
        val code: String = "",
        val complete_rate: Int = 0,
        val examined: Int = 0,
        val id: Int,
        val level: Int = 1,
        val level_id: Int = 0,
        val path: String = "",
        val question_count: Int = 0,
        val root_path: String = "",
        val score: Double = 0.0,
        val star_level: Int = 0,
        val title: String,
        val total_score: Double = 0.0,
        val type: Int = 0,
        val version: Int = 0,
        var needDownload: Boolean = true
    )
}
