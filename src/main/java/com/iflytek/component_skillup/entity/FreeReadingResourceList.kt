package com.iflytek.component_skillup.entity

/**
 * 自由诵读资源entity类
 */
data class FreeReadingResourceList(
    val current_page: Int?,
    val items: List<Item>?,
    val last_page: Int?,
    val total: Int?
){
    //列表数据
    data class Item(
        val code: String?,
        val resource_id: Int?,
        val title: String?,
        val type_id: Int?,
        val version: Int?,
        val zip_file_url: String?
    )
}
