/*
 * Bundles tests with a total and an error message; by default the list is null and the total is
 * zero.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyTestListEntity(
        val itemList: MutableList<SuWordStudyTestEntity>? = null,
        val total: Int = 0,
        val errorMsg: String = ""
)
