package jp.co.solritor.component_wordbattle.api

//Unselected 未选择  Selected 已选择 MatchedCorrect 已匹配且匹配正确  MatchedError 已匹配且匹配错误  Hide 不可选择(隐藏)
enum class WordBattleMatchStatus {
    /**
     * Declaration order fixes ordinal values, so reordering changes ordinal comparisons.
     */
    Unselected, Selected, MatchedCorrect, MatchedError, Hide
}
