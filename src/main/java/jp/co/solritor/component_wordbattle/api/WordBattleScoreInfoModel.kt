package jp.co.solritor.component_wordbattle.api

/**
 * 积分数据
 */
data class WordBattleScoreInfoModel(
    val score: Int,
    val logInfo: MutableList<LogItem>,
)
