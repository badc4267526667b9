package jp.co.solritor.component_wordbattle.api

/**
 * 单词对战结果数据
 */
data class WordBattleResultModel(
    val studyWordCount: Int,  // 今日学习单词
    val todayWinCount: Int    // 今日胜利次数
)
