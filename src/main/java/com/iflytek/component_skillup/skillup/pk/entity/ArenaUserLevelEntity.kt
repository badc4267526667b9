package com.iflytek.component_skillup.skillup.pk.entity

/**
 * Every field is declared non-null, including upgrade_notes.
 */
data class ArenaUserLevelEntity(
    val avatar: String,// 用户头像（地址）
    val level_id: Int,// 用户等级ID
    val level_name: String,// 用户等级名称:青铜
    val next_level_score: Int,// 距离下一等级积分
    val nickname: String,// 昵称
    val ranking: Int,// 2 我的排名
    var ranking_total: Int,// 15  总排名
    var school_ranking: Int,// 学校排名
    var school_ranking_total: Int,// 学校总排名
    val total_score: Int, // 300 总积分

    val upgrade_notes: UpgradeNotes, // 通过星星数数据结构
) {
    /**
     * Title and rule text explaining how stars change per PK.
     */
    data class UpgradeNotes(
        val content: String,// 1. 每次 pk 胜利 +2 星每次 pk 失败 -2 星
        val title: String//通过星星数
    )
}
