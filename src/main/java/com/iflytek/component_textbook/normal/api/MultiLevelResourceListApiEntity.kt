/*
 * Models a multi-level resource list as a tree whose nodes hold nested parts and resource leaves,
 * with has_part_list marking whether parts exist. Every field is nullable, so readers must handle
 * absent values.
 */
package com.iflytek.component_textbook.normal.api

data class MultiLevelResourceListApiEntity(
        val has_part_list: Boolean?,
        val part_items: List<PartItem>?,
        val resource_items: List<ResourceItem>?
) {
    /**
     * part_items holds this same type, so parts can nest to any depth.
     */
    data class PartItem(
            val class_id: Int?,
            val class_name: String?,
            val has_part_list: Boolean?,
            val is_completed: Boolean?,
            val part_items: List<PartItem>?,
            val percent_rate: Int?,
            val resource_items: List<ResourceItem>?
    )

    data class ResourceItem(
            val code: String?,
            val icon_url: String?,
            val is_completed: Boolean?,
            val percent_rate: Int?,
            val percent_score: Int?,
            val resource_id: Int?,
            val title: String?,
            val type_id: Int?,
            val version: Int?,
            val zip_file_url: String?
    )
}
