/*
 * Holds one word-study plan's counts, level and type as an item for a multi-type list adapter.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType defaults to 1, so plans share one view type unless given another.
 */
data class SuWordStudyPlanEntity(
        var completed_number: Int = 0,
        var id: Int = 0,
        var level: Int = 0,
        var level_name: String = "",
        var name: String = "",
        var total_number: Int = 0,
        var type: String = "",
        var type_name: String = "",
        override val itemType: Int = 1
): MultiItemEntity
