/*
 * Holds a book's units, each listing its parts, plus a nullable plan count for the book.
 */
package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 获取课本单元接口实体
 */
data class WordStudyPlanBookUnitApiEntity(val book_plan_count: Int?, val items: List<Item>) {
    data class Item(val part_items: List<PartItem>, val unit_id: Int, val unit_name: String)

    data class PartItem(val part_id: Int, val part_name: String)
}
