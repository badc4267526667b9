/*
 * Carries a mixed practice result: total score, answer count, per-part labels, and adapter items
 * grouped into inner lists.
 */
package com.iflytek.library_business.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

data class CommonQuestionMixedResultWrapper(
    override val totalScore: Double,
    // 回答数
    val answerCount: Int,
    // 分部信息列表
    val partInfoList: List<PartInfo>,
    val resultItemList: List<List<MultiItemEntity>>,
) : CommonResultEntityWrapper {
    /**
     * Scores arrive as preformatted text, not as numbers.
     */
    data class PartInfo(
        // 分部标题，例如：part1、part2等
        val title: String,
        // 分部得分信息，例如：3/10或者29/50等
        val info: String,
    )
}
