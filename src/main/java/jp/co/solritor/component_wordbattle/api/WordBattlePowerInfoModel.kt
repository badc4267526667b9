package jp.co.solritor.component_wordbattle.api

/**
 * 体力信息
 * 余体力
 * 邀请码
 */
data class WordBattlePowerInfoModel(
    val power: Int,
    val inviteCode: String,
    val logInfo: List<LogItem>
)
