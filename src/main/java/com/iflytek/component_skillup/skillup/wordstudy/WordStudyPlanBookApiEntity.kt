/*
 * Holds a list of textbooks, each with an id and name.
 */
package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 获取课本接口实体
 */
data class WordStudyPlanBookApiEntity(val items: List<Item>) {
    data class Item(val book_id: Int, val book_name: String)
}
