package com.iflytek.component_skillup.skillup.ranking

/**
 * Lists and my_info are nullable, so callers must handle absent entries; help_tips is non-null.
 */
data class RankingNationalMineApiEntity(
    val after_list: List<Ranking>?, //排名后的同学列表
    val before_list: List<Ranking>?, //排名前的同学列表
    val help_tips: String, //排名说明
    val my_info: Ranking?, //我的排名信息
    val tips: Tips? //规则提示信息
) {
    data class Ranking(
        val grade: String, //年级名称
        val photo: String, //头像
        val score: Long, //分数
        val student_id: Int, //用户id
        val title1: String, //证书名称
        val title2: String //奖项名称
    )

    /**
     * Flags are Int values 0 or 1, not Boolean.
     */
    data class Tips(
        val is_tip: Int, //（0：不需要弹提示 1：需要弹提示）
        val my_display: Int, //（0: 不可见 1: 可见）
        val tip_note: String
    )
}
