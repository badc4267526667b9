/*
 * One row of a question-select list: itemType picks the adapter layout, and optionType drives the
 * option styling.
 */
package com.iflytek.library_business.widget.select_item

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class QuestionItemSelectEntity(
    override val itemType: Int,
    val question: String = "",
    val questionJp: String = "",
    var showJp: Boolean = false,
    val questionIndex: Int = 0,
    val usingIndex: Int = 0,
    val itemIndex: Int = 0,
    val fixedIndex: Int = 0,
    val option: String = "",
    val optionJp: String = "",
    // 16: default (unselected) option state
    var optionType: Int = 16,
    val isCorrect: Boolean = false
) : MultiItemEntity, Serializable {

    /**
     * Returns the option to the default state 16 without touching showJp or any index.
     */
    fun reset() {
        optionType = 16
    }
}
